/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative label against the current clock. It
 * picks seconds, minutes, hours, a yesterday or day-before prefix, or a coarser date format as the
 * gap grows. Input of any other length, or any failure during conversion, is returned unchanged.
 */
package cn.ralvovel.org.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 传入时间转换成刚刚，N秒前，N分钟前，N小时前，昨天HH:mm，前天HH:mm，MM月dd日 HH:mm，MM月dd日，yyyy年MM月dd日
 * 直接使用方法	getInterval("2011-11-11 15:30:45");
 */
public class TimeUtils {  
    public  static  String getInterval(String inputTime) {    
		//首先判断传进来的参数长度是否为19	如果不是，则不再执行，直接原样传回
        if(inputTime.length() == 19) {  
            try {
				//将获取的时间转换成long型时间
				SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");    
				ParsePosition pos = new ParsePosition(0);    
				Date inputTimeDate = sd.parse(inputTime, pos);

				long inputTimeLong = inputTimeDate.getTime(); 
				//获取此时的时间并转为long型时间
				long curTime = (new Date()).getTime();    
				//做差，获得此时距离发布时间的long型时间差				
				long CompareTime=(curTime-inputTimeLong);
				//设置返回字符串
				String result;
				//判断距离时间，并做出回应
				if(CompareTime/1000<=0) {
					// Reached for gaps under one second and also for future times, whose
					// difference is negative.
					result =  "刚刚";
				} else if(CompareTime/1000<60) {
					// Below one minute the remainder is just the whole seconds; for example,
					// 45,300 ms gives 45.
					int s = (int) ((CompareTime % (1000 * 60)) / 1000);
					result = s+"秒前";
				} else if(CompareTime/60000<60) {  
                    int m = (int) ((CompareTime % (1000 * 60 * 60)) / (1000 * 60));  
					result = m+"分钟前";
                } else if(CompareTime/3600000<24) {  
                    int h = (int) ( CompareTime/ (1000 * 60 * 60));  
					result = h+"小时前";
                } else if(CompareTime/(1000*60*60*24)<2) {
					// Days here are elapsed 24-hour periods, not calendar days, so a 30-hour gap
					// counts as 1 and gets the yesterday prefix.
					SimpleDateFormat dfNew = new SimpleDateFormat("HH:mm");
					result = dfNew.format(inputTimeDate.getTime());
					result = "昨天"+result;
				} else if(CompareTime/(1000*60*60*24)<3) {
					SimpleDateFormat dfNew = new SimpleDateFormat("HH:mm");
					result = dfNew.format(inputTimeDate.getTime());
					result = "前天"+result;
				} else if(CompareTime/(1000*60*60*24)<30) {
					SimpleDateFormat dfNew = new SimpleDateFormat("MM月dd日 HH:mm");
					result = dfNew.format(inputTimeDate.getTime());
				} else if(CompareTime/(1000L*60*60*24*30)<12) {
					SimpleDateFormat dfNew = new SimpleDateFormat("MM月dd日");
					result = dfNew.format(inputTimeDate.getTime());
				} else {
					SimpleDateFormat dfNew = new SimpleDateFormat("yyyy年MM月dd日");
					result = dfNew.format(inputTimeDate.getTime());
                }
				inputTime = result;
				
            } catch(Exception ex) {
            }
        }
        return inputTime;    
    }    
}
