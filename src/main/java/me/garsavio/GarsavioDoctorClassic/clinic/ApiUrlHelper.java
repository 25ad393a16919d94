/*
 * Supplies fixed catalogue data and query-string pieces for API requests. The version and platform
 * fragments each start with "&", so they can only be appended to a URL that already has a query.
 * buildDepartments joins the parallel icon and name tables into ClinicInfo objects.
 * buildFilterTags builds a fixed list of news tabs. Apart from these public static arrays, no
 * state is shared.
 */
package me.garsavio.GarsavioDoctorClassic.clinic;

import java.net.URLEncoder;
import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.BuildInfo;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicInfo;
import me.garsavio.GarsavioDoctorClassic.api.request.NewsTab;

public final class ApiUrlHelper {

    /**
     * Parallel to clinicNames: index i holds the icon of the department whose id is i + 1, so both
     * arrays must keep the same length and order.
     */
    public static int[] clinicIcons = {R.drawable.clinic_01_icon, R.drawable.clinic_02_icon, R.drawable.clinic_03_icon,
            R.drawable.clinic_04_icon, R.drawable.clinic_05_icon, R.drawable.clinic_06_icon, R.drawable.clinic_07_icon,
            R.drawable.clinic_08_icon, R.drawable.clinic_09_icon, R.drawable.clinic_10_icon, R.drawable.clinic_11_icon,
            R.drawable.clinic_12_icon, R.drawable.clinic_13_icon, R.drawable.clinic_14_icon, R.drawable.clinic_15_icon,
            R.drawable.clinic_16_icon, R.drawable.clinic_17_icon, R.drawable.clinic_18_icon};
    public static String[] clinicNames = new String[]{"妇产科", "儿科", "内科",
            "皮肤性病科", "内分泌科", "营养科", "骨科", "男性泌尿科", "外科", "心血管科", "肿瘤科",
            "中医科", "口腔科", "耳鼻喉科", "眼科", "整形美容科", "心理科", "脑神经科"};

    public static String getVersionParam() {
        // The version string is URL-encoded so that spaces or symbols in it cannot break the query
        // string.
        return String.format("&version=%s", URLEncoder.encode(BuildInfo.getVersionString()));
    }

    public static String getPlatformParam() {
        return "&platform=android";
    }

    /**
     * The loop runs to clinicIcons.length but reads clinicNames, so a longer icon table throws
     * ArrayIndexOutOfBoundsException; ids start at 1, so i = 0 gives ClinicInfo(1, first name).
     */
    public static ArrayList buildDepartments() {
        ArrayList localArrayList = new ArrayList();
        for (int i = 0; ; i++) {
            if (i >= clinicIcons.length) {
                return localArrayList;
            }
            localArrayList.add(new ClinicInfo(i + 1, clinicNames[i]));
        }
    }

    public static String getPendingNotice() {
        // Fixed notice returned for a subscription that has no reminder content yet.
        return "感谢订阅，本疾病尚无提醒信息，我们将在其上架后为您发送";
    }

    public static ArrayList buildFilterTags() {
        // Tabs appear in insertion order; newsTypes holds one type code or several joined by
        // commas.
        ArrayList<NewsTab> allTags = new ArrayList<NewsTab>();
        NewsTab tag = new NewsTab();
        tag.newsTypes = "";
        tag.name = "热点";
        allTags.add(tag);

        tag = new NewsTab();
        tag.newsTypes = "MYBJ";
        tag.name = "育儿";
        allTags.add(tag);

        tag = new NewsTab();
        tag.newsTypes = "XLQX,LXXZ";
        tag.name = "两性";
        allTags.add(tag);

        tag = new NewsTab();
        tag.newsTypes = "HYH";
        tag.name = "红与黑";
        allTags.add(tag);

        return allTags;
    }
}
