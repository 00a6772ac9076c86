/*
 * Static helpers that turn raw server values into display text and save login results. The count,
 * sales, price and rebate helpers take numeric text and scale or round it with DecimalFormat or
 * BigDecimal. The time helpers turn an ISO-style 'T' timestamp into "yyyy-MM-dd HH:mm:ss" text and
 * then into a relative age. computeTime(String) chains getTime, toDate and the date-only
 * formatter, and both ThreadLocal formatters are the only mutable shared state. analysisUserInfo
 * writes the user JSON, token, login flag and id into the "new_config" preferences, then binds the
 * id to the push service.
 */
package com.mimefen.lxlife.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import vendor.common.text.util.CommonUtils;

import com.mimefen.lxlife.R;
import com.tencent.android.tpush.XGPushManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class DataDictionary {
    /** The built-in category lists, used while no config from the server is stored. */
    public static final String DEFAULT_COMMODITY_CLASS = "{\"category\":[{\"id\":5,\"categoryName\":\"数码\",\"categoryImg\":\"http://img.shop.example/1559115262数码.png\"},{\"id\":8,\"categoryName\":\"母婴\",\"categoryImg\":\"http://img.shop.example/1559115273母婴.png\"},{\"id\":9,\"categoryName\":\"食品\",\"categoryImg\":\"http://img.shop.example/1559115285食品.png\"},{\"id\":10,\"categoryName\":\"彩妆\",\"categoryImg\":\"http://img.shop.example/1559115300彩妆.png\"},{\"id\":11,\"categoryName\":\"内衣\",\"categoryImg\":\"http://img.shop.example/1559115316内衣.png\"},{\"id\":12,\"categoryName\":\"鞋品\",\"categoryImg\":\"http://img.shop.example/1559115475女鞋.png\"},{\"id\":13,\"categoryName\":\"家电\",\"categoryImg\":\"http://img.shop.example/1559115359家电.png\"},{\"id\":14,\"categoryName\":\"车品\",\"categoryImg\":\"http://img.shop.example/1559115372车品.png\"},{\"id\":15,\"categoryName\":\"箱包\",\"categoryImg\":\"http://img.shop.example/1559115388箱包.png\"},{\"id\":16,\"categoryName\":\"文体\",\"categoryImg\":\"http://img.shop.example/1559115400文体.png\"},{\"id\":17,\"categoryName\":\"宠物\",\"categoryImg\":\"http://img.shop.example/1559115410宠物.png\"},{\"id\":18,\"categoryName\":\"配饰\",\"categoryImg\":\"http://img.shop.example/1559115426配饰.png\"},{\"id\":19,\"categoryName\":\"儿童\",\"categoryImg\":\"http://img.shop.example/1559115436儿童.png\"},{\"id\":29,\"categoryName\":\"其它\",\"categoryImg\":\"http://img.shop.example/1560751694.png\"},{\"id\":7,\"categoryName\":\"女装\",\"categoryImg\":\"http://img.shop.example/1559115449女装、.png\"},{\"id\":4,\"categoryName\":\"男装\",\"categoryImg\":\"http://img.shop.example/1559115458男装.png\"}],\"dtkCategory\":[{\"id\":1,\"categoryName\":\"女装\"},{\"id\":2,\"categoryName\":\"母婴\"},{\"id\":3,\"categoryName\":\"美妆\"},{\"id\":4,\"categoryName\":\"日用\"},{\"id\":5,\"categoryName\":\"鞋品\"},{\"id\":6,\"categoryName\":\"美食\"},{\"id\":7,\"categoryName\":\"车品\"},{\"id\":8,\"categoryName\":\"数码\"},{\"id\":9,\"categoryName\":\"男装\"},{\"id\":10,\"categoryName\":\"内衣\"},{\"id\":11,\"categoryName\":\"箱包\"},{\"id\":12,\"categoryName\":\"配饰\"},{\"id\":13,\"categoryName\":\"户外\"},{\"id\":14,\"categoryName\":\"家装\"}]}";

    public static String getWechatAPPID() {
        return "";
    }

    public static String getWechatSecret() {
        return "";
    }

    //超1000显示
    public static String getCount(Integer num) {
        String number = "";
        // A null count shows as "0" rather than an empty string.
        if (null == num) {
            return "0";
        } else {
            if (num >= 1000) {//超过1000除以1000并且保留两位小数
                double doubleNum = (double) num / 1000;
                // The "#.00" pattern always prints two decimals and uses DecimalFormat's default
                // half-even rounding. For example, 1500 gives "1.50", 1234 gives "1.23", and 999
                // skips this branch and stays "999".
                DecimalFormat decimalFormat = new DecimalFormat("#.00");
                number = decimalFormat.format(doubleNum) + "";
            } else {
                number = num + "";
            }
        }
        return number;
    }

    public static String getGrowthName(Integer num) {
        // Maps a growth-record type code to its label. Null and codes outside 1 to 23 give an
        // empty string, and within that range only 3, 12, 21, 22 and 23 have non-empty text.
        String growthName = "";
        if (null == num) {
            return "";
        } else if (1 == num) {
            growthName = "";
        } else if (2 == num) {
            growthName = "";
        } else if (3 == num) {
            growthName = "首次乐看关注";
        } else if (4 == num) {
            growthName = "";
        } else if (5 == num) {
            growthName = "";
        } else if (6 == num) {
            growthName = "";
        } else if (7 == num) {
            growthName = "";
        } else if (8 == num) {
            growthName = "";
        } else if (9 == num) {
            growthName = "";
        } else if (10 == num) {
            growthName = "";
        } else if (11 == num) {
            growthName = "";
        } else if (12 == num) {
            growthName = "首次添加好友";
        } else if (13 == num) {
            growthName = "";
        } else if (14 == num) {
            growthName = "";
        } else if (15 == num) {
            growthName = "";
        } else if (16 == num) {
            growthName = "";
        } else if (17 == num) {
            growthName = "";
        } else if (18 == num) {
            growthName = "";
        } else if (19 == num) {
            growthName = "";
        } else if (20 == num) {
            growthName = "";
        } else if (21 == num) {
            growthName = "开启农场奖励";
        } else if (22 == num) {
            growthName = "小店推广奖励";
        } else if (23 == num) {
            growthName = "好友推广奖励";
        }
        return growthName;
    }

    //不足1000取原值，超过1000除以1000保留一位小数
    public static String getNum(String bookNum) {
        //取数值
        String num = "0";
        // Null or empty input yields "0". Anything else must be a whole number for
        // Integer.parseInt, so text such as "12.5" throws NumberFormatException here rather than
        // being scaled.
        if (null != bookNum && !"".equals(bookNum)) {
            if (Integer.parseInt(bookNum) >= 1000) {//超过1000显示并且保留一位小数
                BigDecimal bigDecimal = new BigDecimal(bookNum);
                // Divides by 1000 to one decimal with half-up rounding. For example, "12345"
                // becomes 12.345 and then 12.3, and "1250" becomes 1.25 and then 1.3.
                num = CommonUtils.join(bigDecimal.divide(new BigDecimal(1000), 1, BigDecimal.ROUND_HALF_UP).toString(), "");
            } else {
                num = bookNum;
            }
        }
        return num;
    }

    public static  String getSYAppKey() {
        return "";
    }

    public static String getSYAppId() {
        return "";
    }

    //销量
    public static String getSaleNum(String saleNum) {
        //取数值
        if (null == saleNum || "".equals(saleNum)) {
            // Null or empty sales text gives an empty string rather than "0", unlike getNum.
            return "";
        } else {
            String num;
            if (Integer.parseInt(saleNum) >= 10000) {//超过10000显示并且保留一位小数
                BigDecimal bigDecimal = new BigDecimal(saleNum);
                // Expresses sales in units of ten thousand at one decimal, half up. For example,
                // 25000 gives 2.5 and 123456 gives 12.3456, shown as 12.3.
                num = CommonUtils.join("", bigDecimal.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_HALF_UP).toString(), "");
            } else {
                num = CommonUtils.join("", saleNum);
            }
            return num;
        }
    }

    //四舍五入保留2位小数
    public static String getPrice(String price) {
        // Only the empty string is special-cased to "0.00". Any other text goes straight to the
        // BigDecimal constructor, which throws NumberFormatException if it is not numeric.
        if ("".equals(price)) {
            return "0.00";
        } else {
            // Rounds half up to scale 2, so "12.345" gives "12.35" and "8" gives "8.00".
            return new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }
    }

    //返利
    public static String getBrokerage(String rate, String price) {
        String breakAge = "";
        // An empty rate or price gives an empty rebate, as does a rate below 0.03.
        if ("".equals(price) || "".equals(rate)) {
            breakAge = "";
        } else {
            if (Double.parseDouble(rate) < 0.03) {
                breakAge = "";
            } else {
                // The rebate is rate times price, truncated rather than rounded to two decimals.
                // For example, rate 0.05 and price 19.99 give 0.9995, shown as 0.99.
                BigDecimal priceBig = new BigDecimal(rate);
                BigDecimal rateBig = new BigDecimal(price);
                //保留两位小数，多余位舍去
                BigDecimal breakAgeTemp = priceBig.multiply(rateBig).setScale(2, BigDecimal.ROUND_DOWN);
                // A product that truncates to 0.00 is shown as empty rather than as zero.
                if (Double.parseDouble(breakAgeTemp.toString()) < 0.01) {
                    breakAge = "";
                } else {
                    breakAge = CommonUtils.join("").append(breakAgeTemp.toString()).append("").toString();
                }
            }
        }
        return breakAge;
    }

    //转换时间格式
    public static String getTime(String time) {
        String timeTemp = "";
        if (null == time || "".equals(time)) {
            timeTemp = "";
        } else {
            //时间格式化
            Date date;
            SimpleDateFormat simpleDateFormatTemp = null;
            String str;
            try {
                // Parses the server's 'T'-separated local time, round-trips it through
                // Date.toString() with an English-locale pattern, and formats the result as
                // "yyyy-MM-dd HH:mm:ss".
                simpleDateFormatTemp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                date = simpleDateFormatTemp.parse(time);
                simpleDateFormatTemp = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);
                Date t2 = simpleDateFormatTemp.parse(date.toString());
                simpleDateFormatTemp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                str = simpleDateFormatTemp.format(t2);
                timeTemp = str;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return timeTemp;
    }

    //保存用户信息
    public static void analysisUserInfo(JSONObject json, Context mContext) {
        try {
            // Multi-process mode is requested so the stored login values are shared by the app's
            // processes.
            SharedPreferences mSharePrefernces = mContext.getSharedPreferences("new_config",
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = mSharePrefernces.edit();
            // Both "token" and "user" are read before anything is written. If either is missing,
            // the JSONException reaches the outer catch and nothing is stored.
            String token = json.getString("token");
            JSONObject obj = json.getJSONObject("user");
            String userinfo = obj.toString();
            try {
                // Each key is committed on its own, so a failure writing one is logged and the
                // later keys are still attempted.
                editor.putString("userInfo", userinfo);
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                editor.putString("token", token);
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                editor.putString("loginStatus", "Y");
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The id is stored and bound as the push account only when the user object has
            // "userId". Otherwise any userId stored earlier is left unchanged.
            if (obj.has("userId")) {
                String userId = obj.getString("userId");
                try {
                    editor.putString("userId", userId);
                    editor.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                XGPushManager.bindAccount(mContext, userId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void commodityPlatfrom(ImageView type, String commodityPlatfrom) {
        //商品从哪儿来
        if ("TMPF".equals(commodityPlatfrom)) {
            type.setBackgroundResource(R.drawable.type_tianmao_bg);
        } else if ("JDPF".equals(commodityPlatfrom)) {
            type.setBackgroundResource(R.drawable.type_jingdong_bg);
        } else {
            type.setBackgroundResource(R.drawable.type_taobao_bg);
        }
    }

    //计算距今时间
    public static String computeTime(String s) {
        String time = "";
        // The raw text is first normalised by getTime, and an empty result means it was missing or
        // could not be parsed.
        s = getTime(s);
        if ("".equals(s)) {
            return "";
        }
        Date date = toDate(s + ":00");//获取时间
        if (date == null) {
            // Text that getTime accepted but toDate cannot parse is reported as "Unknown".
            return "Unknown";
        }

        Calendar today = Calendar.getInstance();//获取日历
        // Both instants are formatted date-only, so the same local day can be tested by string
        // equality.
        String todayString = dateFormater2.get().format(today.getTime());
        String actionString = dateFormater2.get().format(date);
        if (todayString.equals(actionString)) {
            // On the same day, under an hour shows whole minutes with a floor of 1, and otherwise
            // whole hours. For example, 30 seconds ago gives 1 and 90 minutes ago gives 1 hour.
            if ((int) ((today.getTimeInMillis() - date.getTime()) / 3600000) == 0) {
                long value = Math.max((today.getTimeInMillis() - date.getTime()) / 60000, 1);
                time = value + "";
            } else {
                int hours = (int) ((today.getTimeInMillis() - date.getTime()) / 3600000);
                time = hours + "";
            }
            return time;
        } else {
            // The day difference counts whole 86400000 ms periods since the epoch, so it follows
            // UTC day boundaries. It can therefore be 0 even though the local dates differ, which
            // is why the minutes or hours logic is repeated below.
            long intervalMilli = date.getTime() / 86400000;
            int days = (int) (today.getTimeInMillis() / 86400000 - intervalMilli); //相差天数
            if (days == 0) {
                if ((int) ((today.getTimeInMillis() - date.getTime()) / 3600000) == 0) {
                    long value = Math.max((today.getTimeInMillis() - date.getTime()) / 60000, 1);
                    time = value + "";
                } else {
                    int hours = (int) ((today.getTimeInMillis() - date.getTime()) / 3600000);
                    time = hours + "";
                }
            } else if (days == 1) {
                time = "";
            } else if (days == 2) {
                time = "";
            } else if (days > 2 && days <= 10) {
                time = days + "";
            } else if (days > 10) {
                time = dateFormater2.get().format(date);
            }
            return time;
        }
    }

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance, created lazily on
     * its first get().
     */
    public static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };
    public static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * Returns null instead of throwing when the text does not fit "yyyy-MM-dd HH:mm:ss", and
     * computeTime relies on that null.
     */
    public static Date toDate(String sdate) {
        try {
            return dateFormater.get().parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * date2 - date1 获取时间相距哪小时
     */
    public static int computeTime(String date1, String date2) {
        int time = 0;
        // 时间格式化
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            long t1 = simpleDateFormat.parse(date1).getTime();
            long t2 = simpleDateFormat.parse(date2).getTime();
            // Gives the whole hours from date1 to date2, truncated toward zero. For example, 08:00
            // to 10:59 on the same day gives 2, and an earlier date2 gives a negative count. Any
            // parse failure, including null input, is logged and 0 is returned.
            time = (int) ((t2 - t1) / (1000 * 60 * 60));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }
}
