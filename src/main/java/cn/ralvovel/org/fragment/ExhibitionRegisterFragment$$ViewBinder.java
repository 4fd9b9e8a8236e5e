/*
 * Looks up each bound view of ExhibitionRegisterFragment in the given source by id, casts it to
 * the field's type and stores it on the target, then wires the register button to the fragment's
 * onClick. bind runs once the fragment's root view exists. unbind clears the same seven fields so
 * the fragment keeps no views after its view is destroyed. The quoted description strings only
 * appear in the error raised when a required view is missing or has the wrong type.
 */
package cn.ralvovel.org.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralvovel.org.R;

public class ExhibitionRegisterFragment$$ViewBinder<T extends ExhibitionRegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null, so every id used here must exist in the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.edit_ex_regester_name, "field 'editExRegesterName'");
    target.editExRegesterName = finder.castView(view, R.id.edit_ex_regester_name, "field 'editExRegesterName'");
    view = finder.findRequiredView(source, R.id.edit_ex_regester_phone, "field 'editExRegesterPhone'");
    target.editExRegesterPhone = finder.castView(view, R.id.edit_ex_regester_phone, "field 'editExRegesterPhone'");
    view = finder.findRequiredView(source, R.id.edit_ex_regester_number, "field 'editExRegesterNumber'");
    target.editExRegesterNumber = finder.castView(view, R.id.edit_ex_regester_number, "field 'editExRegesterNumber'");
    view = finder.findRequiredView(source, R.id.edit_ex_regester_company, "field 'editExRegesterCompany'");
    target.editExRegesterCompany = finder.castView(view, R.id.edit_ex_regester_company, "field 'editExRegesterCompany'");
    view = finder.findRequiredView(source, R.id.edit_ex_regester_position, "field 'editExRegesterPosition'");
    target.editExRegesterPosition = finder.castView(view, R.id.edit_ex_regester_position, "field 'editExRegesterPosition'");
    view = finder.findRequiredView(source, R.id.btn_ex_resgister, "field 'btnExResgister' and method 'onClick'");
    target.btnExResgister = finder.castView(view, R.id.btn_ex_resgister, "field 'btnExResgister'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run the re-enable
    // it posts after a click, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_ex_regester_title, "field 'editExRegesterTitle'");
    target.editExRegesterTitle = finder.castView(view, R.id.edit_ex_regester_title, "field 'editExRegesterTitle'");
  }

  @Override public void unbind(T target) {
    target.editExRegesterName = null;
    target.editExRegesterPhone = null;
    target.editExRegesterNumber = null;
    target.editExRegesterCompany = null;
    target.editExRegesterPosition = null;
    target.btnExResgister = null;
    target.editExRegesterTitle = null;
  }
}
