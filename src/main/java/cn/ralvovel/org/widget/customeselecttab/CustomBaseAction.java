/*
 * Contract for select views: two no-argument calls, hide and show.
 */
package cn.ralvovel.org.widget.customeselecttab;

public interface CustomBaseAction {
	public void hide();

	public void show();
}
