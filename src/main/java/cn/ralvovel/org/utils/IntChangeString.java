/*
 * Turns numeric codes into display labels. ChangeIndustry covers industry codes 11 through 39, and
 * ChangeCooperation covers cooperation codes 1 through 5. Both are stateless switches that never
 * return null.
 */
package cn.ralvovel.org.utils;

public class IntChangeString {
	/**
	 * Any code outside 11 to 39 falls to the default branch, whose label matches the initial
	 * value. For example, 0 and 40 both return the same "other" text.
	 */
	public static String ChangeIndustry(int industryid){
		String MyIndustry = "其他";
		switch (industryid) {
			case 11:
				MyIndustry = "市政公程";
				break;
			case 12:
				MyIndustry = "基础设施";
				break;
			case 13:
				MyIndustry = "公共服务";
				break;
			case 14:
				MyIndustry = "片区开发";
				break;
			case 15:
				MyIndustry = "交通运输";
				break;
			case 16:
				MyIndustry = "仓储物流";
				break;
			case 17:
				MyIndustry = "农林牧渔";
				break;
			case 18:
				MyIndustry = "生态环保";
				break;
			case 19:
				MyIndustry = "全域旅游";
				break;
			case 20:
				MyIndustry = "健康养老";
				break;
			case 21:
				MyIndustry = "文化教育";
				break;
			case 22:
				MyIndustry = "生物医药";
				break;
			case 23:
				MyIndustry = "房地产";
				break;
			case 24:
				MyIndustry = "商业百货";
				break;
			case 25:
				MyIndustry = "酒店餐饮";
				break;
			case 26:
				MyIndustry = "金融投资";
				break;
			case 27:
				MyIndustry = "文体娱乐";
				break;
			case 28:
				MyIndustry = "现代服务";
				break;
			case 29:
				MyIndustry = "信息科技";
				break;
			case 30:
				MyIndustry = "新型材料";
				break;
			case 31:
				MyIndustry = "装备制造";
				break;
			case 32:
				MyIndustry = "能源化工";
				break;
			case 33:
				MyIndustry = "矿产冶金";
				break;
			case 34:
				MyIndustry = "汽车汽配";
				break;
			case 35:
				MyIndustry = "机械机电";
				break;
			case 36:
				MyIndustry = "食品行业";
				break;
			case 37:
				MyIndustry = "建筑建材";
				break;
			case 38:
				MyIndustry = "轻工业";
				break;
			case 39:
				MyIndustry = "加工制造";
				break;
			default:
				MyIndustry = "其他";
				break;
		}
		return MyIndustry;
	}

	/**
	 * Code 4, the default branch and the initial value all give the same label, so 4 cannot be
	 * told apart from an unknown code such as 9. Code 5 joins the labels of codes 1 and 2.
	 */
	public static String ChangeCooperation(int CooperationStyleid){
		String MyCooperationStyle = "其他方式";
		switch (CooperationStyleid) {
			case 1:
				MyCooperationStyle = "独资";
				break;
			case 2:
				MyCooperationStyle = "合资";
				break;
			case 3:
				MyCooperationStyle = "PPP";
				break;
			case 4:
				MyCooperationStyle = "其他方式";
				break;
			case 5:
				MyCooperationStyle = "独资/合资";
				break;
			default:
				MyCooperationStyle = "其他方式";
				break;
		}
		return MyCooperationStyle;
	}
}
