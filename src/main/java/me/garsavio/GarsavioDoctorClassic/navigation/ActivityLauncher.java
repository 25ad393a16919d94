/*
 * Opens each screen of the app through one static method per destination: it builds an explicit
 * Intent naming the target Activity class, attaches the caller's values as extras under fixed
 * string keys, and starts it. Extras are looked up by exact, case-sensitive key, so a key or value
 * type changed here must be changed together with whatever reads it. Plain launches call the given
 * Context's startActivity, and no method adds FLAG_ACTIVITY_NEW_TASK, which Android requires when
 * starting from a non-Activity Context, so callers are expected to pass an Activity. The ForResult
 * variants deliver the result to the calling Activity's onActivityResult under a request code,
 * either passed in or fixed in the method. Several methods open the same target with different
 * preset extras, and some delegate to a fuller variant.
 */
package me.garsavio.GarsavioDoctorClassic.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import me.garsavio.GarsavioDoctorClassic.Activities.About.DeclarationActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.About.SuggestionActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.About.TeamActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Account.GarsavioLoginActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Account.InputInviteCodeActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Account.RegisterActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor.ProblemSearchActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Base.ViewPhotoActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Disease.AllDiseaseListActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Disease.CommonWebViewActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Disease.DiseaseDetailActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Disease.DiseaseDoctorsNearbyActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Disease.DiseaseDrugsListActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Disease.DiseaseImages2Activity;
import me.garsavio.GarsavioDoctorClassic.Activities.Disease.DiseaseSearchActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Disease.Level2DiseaseListActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Disease.LocalDiseaseDetailActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert.HealthAlertSubscriptionDetailActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Knowledge.InputSearchKnowledgeActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Knowledge.MoreInfoBySearchKnowledgeActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter.MediaCenterNewsActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter.TextInputActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Nearby.DeptsOrDoctorListActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Nearby.DoctorDetailActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Nearby.NearbyPoiActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Nearby.PoiDetailActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Payment.PayViaWapActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Subscription.AddSubscriptionsActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Subscription.ChannelInfoDetailActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Subscription.ChannelInfoListActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Subscription.ShortNewsListActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Symptom.SymptomListActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.TabHostActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.UserCenter.CheckPinActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.UserCenter.MyCollectsActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.AskChoosedDocPayActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.AskDocNodeCheckupActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.AskDocNodeDrugActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.AskDoctorPaidProblemActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.AskDoctorPayActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.AskDoctorTypePayActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.ClinicDocRecommendsActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.ClinicDoctorDetailActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.ClinicDoctorListActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.ClinicHomeActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.ClinicProblemsActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.ClinicTermsActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.InputPatientProfileInfoActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.MyDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.PaymentActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.RelatedInfoActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.SimilarProblemsActivity;
import me.garsavio.GarsavioDoctorClassic.adapter.DoctorProfile;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicInfo;

public final class ActivityLauncher {
	
	/**
	 * The result returns to the caller's onActivityResult under the given requestCode; from is
	 * passed through untouched as an int extra.
	 */
	public static void startSuggestionForResult(Activity activity, int from, int requestCode) {
		Intent intent = new Intent(activity, SuggestionActivity.class);
		intent.putExtra("from", from);
		activity.startActivityForResult(intent, requestCode);
	}
	
	public static void startTextInputForResult(Activity activity, String text){
		Intent intent = new Intent(activity, TextInputActivity.class);
		intent.putExtra("text", text);
		// The request code is fixed at 876, so the caller's onActivityResult must test for that
		// literal; a null text is sent as a null extra.
		activity.startActivityForResult(intent, 876);
	}
	
	/**
	 * Key names differ from parameter names: keyFree is stored under "append" and the source under
	 * "PaidSource" with a capital P. The order of the puts does not matter, since extras form a
	 * keyed map.
	 */
	public static void startAskDoctorPayForResult(Activity activity, String problemId, int pay, int price
			, int replyTime, float replyRate, boolean keyFree, int requestCode, String paidSource) {
		Intent intent = new Intent(activity, AskDoctorPayActivity.class);
		intent.putExtra("problemId", problemId);
		intent.putExtra("pay", pay);
		intent.putExtra("price", price);
		intent.putExtra("replyRate", replyRate);
		intent.putExtra("replyTime", replyTime);
		intent.putExtra("append", keyFree);
		intent.putExtra("PaidSource", paidSource);
		activity.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * Plain startActivity, so no result comes back; the doctor fields go under doc_-prefixed keys,
	 * totalPrice under "pay", and the source under lowercase "paidSource".
	 */
	public static void startAskChoosedDocPay(Activity activity, String id, String name, String url, int totalPrice, int clinic_no, String paidSource) {
		Intent intent = new Intent(activity, AskChoosedDocPayActivity.class);
		intent.putExtra("doc_id", id);
		intent.putExtra("doc_name", name);
		intent.putExtra("doc_imageUrl", url);
		intent.putExtra("pay", totalPrice);
		intent.putExtra("paidSource", paidSource);
		intent.putExtra("clinic_no",clinic_no);
		activity.startActivity(intent);
	}
	
	/**
	 * Starts for result with the request code fixed at 13331 and pay fixed at 6, whatever the
	 * caller passes. Several parameters are renamed on the way: topicId becomes "title", clinic_no
	 * becomes "clinic_id", firstResponse becomes "quick_pass" and content becomes "post_content".
	 */
	public static void startAskDoctorTypePayForResult(Activity activity, String problemId, String doctorType,String paidSource,String topicId,int clinic_no,boolean firstResponse, String content) {
		Intent intent = new Intent(activity, AskDoctorTypePayActivity.class);
		intent.putExtra("problemId", problemId);
		intent.putExtra("pay", 6);
		intent.putExtra("PaidSource", paidSource);
		intent.putExtra("doctor_type", doctorType);
		intent.putExtra("title", topicId);
		intent.putExtra("clinic_id", clinic_no);
		intent.putExtra("quick_pass", firstResponse);
		intent.putExtra("post_content", content);
		activity.startActivityForResult(intent, 13331);
	}
	
	/**
	 * setFlags replaces any flags on the Intent rather than adding to them. Without
	 * FLAG_ACTIVITY_SINGLE_TOP, a TabHostActivity in standard launch mode that is already in the
	 * stack is itself finished and recreated, not just brought forward.
	 */
	public static void startTabHost(Context context){
		Intent intent = new Intent(context, TabHostActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//结束TabHostActivity之上的其他Activity
		context.startActivity(intent);
	}
	
	/**
	 * The cast below throws ClassCastException when context is not an Activity, because only an
	 * Activity can start for a result; the parameter is a Context but must be an Activity.
	 */
	public static void startRegisterForResult(Context context, int requestCode){
		Intent intent = new Intent(context, RegisterActivity.class);
		((Activity)context).startActivityForResult(intent, requestCode);
	}
	
	/**
	 * One of two ways into SymptomList: this one sends body part and gender ints, while
	 * startSymptomListByQuery sends only a query string.
	 */
	public static void startSymptomList(Context context, int bodypart, int gender){
		Intent intent = new Intent(context, SymptomListActivity.class);
		intent.putExtra("bodyPart", bodypart);
		intent.putExtra("gender", gender);
		context.startActivity(intent);
	}
	
	/**
	 * Same two extras and keys as startDiseaseDetail, but opens LocalDiseaseDetailActivity
	 * instead.
	 */
	public static void startLocalDiseaseDetail(Context context, int diseaseid, String diseaseName){
		Intent intent = new Intent(context, LocalDiseaseDetailActivity.class);
		intent.putExtra("diseaseId", diseaseid);
		intent.putExtra("diseaseName", diseaseName);
		context.startActivity(intent);
	}

	/**
	 * Delegates to startMediaCenterNewsDetailed with every option off: not favoured, zero favours,
	 * no comments, zero comments, and a null productUrl, so no product extras are added.
	 */
	public static void startMediaCenterNewsSimple(Context context, int newsId, String digest, 
			String title, String post){
		startMediaCenterNewsDetailed(context, newsId, digest, false, 0, 
				false, 0, title, post, null, null);
	}
	
	/**
	 * Builds its own Intent instead of delegating: it sends isFavor false and favorNum 0 like the
	 * simple variant, adds doctorId, and leaves out needComment, commentNum and the product
	 * extras, so those keys are absent. post travels under "imageUrl".
	 */
	public static void startMediaCenterNewsBasic(Context context, int newsId, String digest, 
			String title, String post, String doctorId){
		Intent intent = new Intent(context, MediaCenterNewsActivity.class);
		intent.putExtra("newsId", newsId);
		intent.putExtra("digest", digest);
		intent.putExtra("isFavor", false);
		intent.putExtra("favorNum", 0);
		intent.putExtra("title", title);
		intent.putExtra("imageUrl", post);
		intent.putExtra("doctorId", doctorId);
		context.startActivity(intent);
	}
	
	/**
	 * Camel-case keys here; startShortNewsList takes the same three arguments but stores them
	 * under different keys for a different screen.
	 */
	public static void startChannelInfoList(Context context, int channelId, String channelName,
			boolean isSubscribed){
		Intent intent = new Intent(context, ChannelInfoListActivity.class);
		intent.putExtra("channelId", channelId);
		intent.putExtra("channelName", channelName);
		intent.putExtra("isSubscribed", isSubscribed);
		context.startActivity(intent);
	}
	
	/**
	 * The fullest MediaCenterNews launcher, which startMediaCenterNewsSimple funnels into; post is
	 * stored under "imageUrl".
	 */
	public static void startMediaCenterNewsDetailed(Context context, int newsId, String digest, boolean isFavor,
			int favorNum, boolean needComment, int commentNum, String title, 
			String post, String productUrl, String productRate){
		Intent intent = new Intent(context, MediaCenterNewsActivity.class);
		intent.putExtra("newsId", newsId);
		intent.putExtra("digest", digest);
		intent.putExtra("isFavor", isFavor);
		intent.putExtra("favorNum", favorNum);
		intent.putExtra("title", title);
		intent.putExtra("imageUrl", post);
		intent.putExtra("needComment", needComment);
		intent.putExtra("commentNum", commentNum);

		// Product extras are added as a pair only when productUrl is non-null; a productRate
		// passed with a null productUrl is dropped, and neither key is present.
		if ( productUrl != null ) {
			intent.putExtra("productUrl", productUrl);
			intent.putExtra("productRate", productRate);
		}
		context.startActivity(intent);
	}
	
	/**
	 * Same Activity cast and precondition as startRegisterForResult; isForgetPin is stored as
	 * "forgetPin".
	 */
	public static void startGarsavioLoginForResult(Context context, int requestCode, boolean isForgetPin){
		Intent intent = new Intent(context, GarsavioLoginActivity.class);
		intent.putExtra("forgetPin", isForgetPin);
		((Activity)context).startActivityForResult(intent, requestCode);
	}
	
	/**
	 * diseaseList is passed as one String in whatever form the caller built it; nothing here
	 * parses it.
	 */
	public static void startLevel2DiseaseList(Context context, String diseaseList){
		Intent intent = new Intent(context, Level2DiseaseListActivity.class);
		intent.putExtra("diseaseList", diseaseList);
		context.startActivity(intent);
	}
	
	/**
	 * Fixed preset: problemStatus 7, freeKey false, isNew true, isQuota false, unPaid true.
	 * startPaidProblemWithContent sends the same preset plus askContent.
	 */
	public static void startPaidProblemUnpaid(Context context,String problemId,int clinicNo){
		Intent intent = new Intent(context, AskDoctorPaidProblemActivity.class);
		intent.putExtra("problemId", problemId);
		intent.putExtra("clinicId", clinicNo);
		intent.putExtra("problemStatus", 7);
		intent.putExtra("freeKey", false);
		intent.putExtra("isNew", true);
		intent.putExtra("isQuota", false);
		intent.putExtra("unPaid", true);
		context.startActivity(intent);
	}
	
	/**
	 * Delegates to startPaidProblem with freeKey false; like that method it never sets "unPaid" or
	 * "askContent".
	 */
	public static void startPaidProblemWithStatus(Context context,String problemId,int clinicNo
			,int problemStatus,boolean isNew){
		startPaidProblem(context,problemId,clinicNo,problemStatus,false,isNew);
	}
	
	/**
	 * The caller chooses problemStatus, freeKey and isNew; isQuota is always false, and the
	 * "unPaid" key is never added here.
	 */
	public static void startPaidProblem(Context context,String problemId,int clinicNo,int problemStatus,boolean freeKey,boolean isNew){
		Intent intent = new Intent(context, AskDoctorPaidProblemActivity.class);
		intent.putExtra("problemId", problemId);
		intent.putExtra("clinicId", clinicNo);
		intent.putExtra("problemStatus", problemStatus);
		intent.putExtra("freeKey", freeKey);
		intent.putExtra("isNew", isNew);
		intent.putExtra("isQuota", false);
		context.startActivity(intent);
	}
	
	/**
	 * Identical to startPaidProblemUnpaid except that content is also sent as "askContent".
	 */
	public static void startPaidProblemWithContent(Context context,String problemId,int clinicNo,String content){
		Intent intent = new Intent(context, AskDoctorPaidProblemActivity.class);
		intent.putExtra("problemId", problemId);
		intent.putExtra("clinicId", clinicNo);
		intent.putExtra("askContent", content);
		intent.putExtra("problemStatus", 7);
		intent.putExtra("freeKey", false);
		intent.putExtra("isNew", true);
		intent.putExtra("isQuota", false);
		intent.putExtra("unPaid", true);
		context.startActivity(intent);
	}
	
	/**
	 * title and url are passed as given, with no check for null or for the URL's form.
	 */
	public static void startCommonWebView(Context context,String title,String url){
		Intent intent = new Intent(context, CommonWebViewActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}
	
	/**
	 * Keys mix camelCase (doctorId, doctorName) with snake_case (clinic_no, clinic_name);
	 * startClinicHomeWithOptions sends these four plus two flags, and startClinicHomeBasic only
	 * the doctor pair.
	 */
	public static void startClinicHome(Context context,String doctorId,String doctorName,int clinicNo,String clinicName){
		Intent intent = new Intent(context, ClinicHomeActivity.class);
	 	intent.putExtra("doctorId", doctorId);
	 	intent.putExtra("doctorName", doctorName);
	 	intent.putExtra("clinic_no", clinicNo);
		intent.putExtra("clinic_name",clinicName);
		context.startActivity(intent);
	}
	
	/**
	 * faterResponse is stored as "quickPass" and isPhone as "askViaPhone".
	 */
	public static void startClinicHomeWithOptions(Context context,String doctorId,String doctorName,int clinicNo,String clinicName,boolean isPhone,boolean faterResponse ){
		Intent intent = new Intent(context, ClinicHomeActivity.class);
	 	intent.putExtra("doctorId", doctorId);
	 	intent.putExtra("doctorName", doctorName);
	 	intent.putExtra("clinic_no", clinicNo);
		intent.putExtra("clinic_name",clinicName);
		intent.putExtra("askViaPhone", isPhone);
		intent.putExtra("quickPass", faterResponse);
		context.startActivity(intent);
	}
	
	/**
	 * type is fixed at 2 on this path; hospitalId is stored under "hospital" and departmentName
	 * under "department".
	 */
	public static void startDeptsOrDoctorList(Context context,String departmentId,String departmentName,String hospitalId){
		Intent intent = new Intent(context, DeptsOrDoctorListActivity.class);
	 	intent.putExtra("type", 2);
	 	intent.putExtra("id", departmentId);
	 	intent.putExtra("department", departmentName);
	 	intent.putExtra("hospital", hospitalId);
		context.startActivity(intent);
	}
	
	/**
	 * price is passed as a String, not a number, and flag travels as "typeWap".
	 */
	public static void startPayViaWap(Context context,String title,String price,String orderId,int flag){
		Intent intent = new Intent(context, PayViaWapActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("title", title);
		intent.putExtra("price", price);
		intent.putExtra("typeWap", flag);
		context.startActivity(intent);
	}
	
	/**
	 * Parameters come longitude first, then latitude, while each is written under its own named
	 * key, so arguments given in the wrong order go unnoticed. phone is stored under "grade", and
	 * poiType is fixed at 1.
	 */
	public static void startPoiDetail(Context context, String title, String address,String hospitalId,String phone,double longti,double lati){
		Intent intent = new Intent(context, PoiDetailActivity.class);
		intent.putExtra("poiType", 1);
		intent.putExtra("poiName", title);
		intent.putExtra("poiAddress", address);
		intent.putExtra("grade", phone);
		intent.putExtra("hospitalId", hospitalId);
		intent.putExtra("latitude", lati);
		intent.putExtra("longitude", longti);
		context.startActivity(intent);
	}
	
	/**
	 * Arguments arrive as id then name, but are keyed by name, so their put order is irrelevant;
	 * department and hospital go under departmentName and hospitalName.
	 */
	public static void startDoctorDetail(Context context, String id, String name, String title,
			String  department, String hospital){
		Intent intent = new Intent(context, DoctorDetailActivity.class);
		intent.putExtra("doctorName", name);
		intent.putExtra("doctorId", id);
		intent.putExtra("doctorTitle", title);
		intent.putExtra("departmentName", department);
		intent.putExtra("hospitalName", hospital);
		context.startActivity(intent);
	}
	
	/**
	 * Every value except isUrgent is a String, price included; weekDayId goes under "weekday",
	 * timeLength under "duration", isUrgent under "quickPass" and paySource under "PaidSource".
	 */
	public static void startPayment(Context context,String doctorId,String doctorName,String weekDayId,
			String dateString,String timeString,String price,String timeLength,String paySource,
			boolean isUrgent){
		Intent intent = new Intent(context, PaymentActivity.class);
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("doctorName", doctorName);
		intent.putExtra("date", dateString);
		intent.putExtra("weekday", weekDayId);
		intent.putExtra("price", price);
		intent.putExtra("duration", timeLength);
		intent.putExtra("time", timeString);
		intent.putExtra("PaidSource", paySource);
		intent.putExtra("quickPass", isUrgent);
		context.startActivity(intent);
	}
	
	/**
	 * isDepartment is stored as "isDept"; query is passed through unchanged.
	 */
	public static void startDiseaseDoctorsNearby(Context context, String query, boolean isDepartment){
		Intent intent = new Intent(context, DiseaseDoctorsNearbyActivity.class);
		intent.putExtra("query", query);
		intent.putExtra("isDept", isDepartment);
		context.startActivity(intent);
	}
	
	/**
	 * Maps DoctorProfile fields onto keys with different names: introduction becomes doctorId,
	 * replyCount becomes doctorStar, favorCount becomes clinic_no and summary becomes clinic_name.
	 * Each putExtra overload, and so the extra type a reader must use, follows the field's
	 * declared type. A null profile throws NullPointerException.
	 */
	public static void startClinicDoctorDetail(Context context, DoctorProfile profile){
	 	Intent intent = new Intent(context, ClinicDoctorDetailActivity.class);
	 	intent.putExtra("doctorId", profile.introduction);
	 	intent.putExtra("doctorName", profile.name);
	 	intent.putExtra("doctorStar", profile.replyCount);
	 	intent.putExtra("clinic_no", profile.favorCount);
		intent.putExtra("clinic_name",profile.summary);
		context.startActivity(intent);
	}
	
	/**
	 * The whole ClinicInfo goes into one extra; the call compiles only while ClinicInfo matches
	 * one of putExtra's object overloads, such as Serializable or Parcelable.
	 */
	public static void startClinicProblems(Context context, ClinicInfo clinicInfo){
		Intent intent = new Intent(context, ClinicProblemsActivity.class);
		intent.putExtra("clinicInfo",clinicInfo);
		context.startActivity(intent);
	}

	/**
	 * Same clearing launch as startTabHost, but preselects tab index 2 and sets an action string
	 * on the Intent, which the receiver can read back with getAction.
	 */
	public static void startHealthAlertTab(Context context) {
		Intent intent = new Intent(context, TabHostActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//结束TabHostActivity之上的其他Activity
		intent.putExtra("tab_position", 2);
		intent.setAction("me.garsavio.GarsavioDoctor.HealthAlertActivity.FROMALERT");
		context.startActivity(intent);
	}
	
	/**
	 * The key is spelled "infomation_id", and a reader must use that exact spelling.
	 */
	public static void startHealthAlertDetail(Context context,int infomationId){
		Intent intent = new Intent(context, HealthAlertSubscriptionDetailActivity.class);
		intent.putExtra("infomation_id", infomationId);
		context.startActivity(intent);
	}
	
	public static void startDiseaseDetail(Context context, int diseaseId, String diseaseName){
		Intent intent = new Intent(context, DiseaseDetailActivity.class);
		intent.putExtra("diseaseId", diseaseId);
		intent.putExtra("diseaseName", diseaseName);
		context.startActivity(intent);
	}
	
	/**
	 * Same arguments as startChannelInfoList, but the keys use an info_ prefix and snake_case.
	 */
	public static void startShortNewsList(Context context, int channelId, String channelName,
			boolean isSubscribed){
		Intent intent = new Intent(context, ShortNewsListActivity.class);
		intent.putExtra("info_channel_id",channelId);
		intent.putExtra("info_channel_name",channelName);
		intent.putExtra("is_subscribed",isSubscribed);
		context.startActivity(intent);
	}
	
	public static void startDiseaseSearch(Context context, String diseaseName){
		Intent intent = new Intent(context, DiseaseSearchActivity.class);
		intent.putExtra("diseaseName", diseaseName);
		context.startActivity(intent);
	}
	
	/**
	 * Opens ClinicHome with only the doctor pair; unlike startClinicHome, clinic_no and
	 * clinic_name are absent.
	 */
	public static void startClinicHomeBasic(Context context,String doctorId,String doctorName){
		Intent intent = new Intent(context, ClinicHomeActivity.class);
	 	intent.putExtra("doctorId", doctorId);
	 	intent.putExtra("doctorName", doctorName);
		context.startActivity(intent);
	}
	
	/**
	 * Same single ClinicInfo extra as startClinicProblems, sent to a different screen.
	 */
	public static void startClinicDocRecommends(Context context,ClinicInfo clinicInfo){
		Intent intent = new Intent(context, ClinicDocRecommendsActivity.class);
		intent.putExtra("clinicInfo",clinicInfo);
		context.startActivity(intent);
	}
	
	/**
	 * poiType is 1 here and 2 in startNearbyPoiType2; nothing else differs.
	 */
	public static void startNearbyPoiType1(Context context){
		Intent intent = new Intent(context, NearbyPoiActivity.class);
		intent.putExtra("poiType", 1);
		context.startActivity(intent);
	}
	
	/**
	 * Requires an Activity context for the cast below; no extras are sent, and the result returns
	 * under requestCode.
	 */
	public static void startInputPatientProfile(Context context, int requestCode){
		Intent intent = new Intent(context, InputPatientProfileInfoActivity.class);
		((Activity)context).startActivityForResult(intent, requestCode);
	}
	
	public static void startDiseaseImages(Context context, int diseaseId, String diseaseName){
		Intent intent = new Intent(context, DiseaseImages2Activity.class);
		intent.putExtra("diseaseId", diseaseId);
		intent.putExtra("diseaseName", diseaseName);
		context.startActivity(intent);
	}
	
	/**
	 * photoUrl goes under "remoteImage".
	 */
	public static void startViewPhoto(Context context, String photoUrl){
		Intent intent = new Intent(context, ViewPhotoActivity.class);
		intent.putExtra("remoteImage", photoUrl);
		context.startActivity(intent);
	}
	
	/**
	 * text is stored as "keyword".
	 */
	public static void startMoreInfoBySearchKnowledge(Context context, String type, String text){
		Intent intent = new Intent(context, MoreInfoBySearchKnowledgeActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("keyword", text);
		context.startActivity(intent);
	}
	
	public static void startNearbyPoiType2(Context context){
		Intent intent = new Intent(context, NearbyPoiActivity.class);
		intent.putExtra("poiType", 2);
		context.startActivity(intent);
	}
	
	/**
	 * drugs is one String passed through untouched.
	 */
	public static void startDiseaseDrugsList(Context context, String drugs){
		Intent intent = new Intent(context, DiseaseDrugsListActivity.class);
		intent.putExtra("drugs", drugs);
		context.startActivity(intent);
	}
	
	public static void startChannelInfoDetail(Context context, int channelId){
		Intent intent = new Intent(context, ChannelInfoDetailActivity.class);
		intent.putExtra("channelId",channelId);
		context.startActivity(intent);
	}
	
	/**
	 * No askViaPhone extra here; startClinicDoctorListByPhone sends the same pair and adds that
	 * flag as true.
	 */
	public static void startClinicDoctorList(Context context, int clinicId, String clinicName){
		Intent intent = new Intent(context, ClinicDoctorListActivity.class);
	 	intent.putExtra("clinic_no", clinicId);
		intent.putExtra("clinic_name", clinicName);
		context.startActivity(intent);
	}
	
	public static void startInputInviteCode(Context context){
		context.startActivity(new Intent(context, InputInviteCodeActivity.class));
	}
	
	/**
	 * Unlike startHealthAlertTab, no action is set and position is any tab index the caller picks;
	 * putting the extra before setFlags is fine because flags and extras are separate.
	 */
	public static void startTabHostAtPosition(Context context, int position){
		Intent intent = new Intent(context, TabHostActivity.class);
		intent.putExtra("tab_position", position);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//结束TabHostActivity之上的其他Activity
		context.startActivity(intent);
	}
	
	public static void startClinicDoctorListByPhone(Context context, int clinicId, String clinicName){
		Intent intent = new Intent(context, ClinicDoctorListActivity.class);
	 	intent.putExtra("clinic_no", clinicId);
		intent.putExtra("clinic_name", clinicName);
		intent.putExtra("askViaPhone", true);
		context.startActivity(intent);
	}
	
	public static void startAllDiseaseList(Context context, String query){
		Intent intent = new Intent(context, AllDiseaseListActivity.class);
		intent.putExtra("query", query);
		context.startActivity(intent);
	}
	
	public static void startTeam(Context context){
		context.startActivity(new Intent(context, TeamActivity.class));
	}
	
	/**
	 * Opens the paid-problem screen as new without a problemId; the source key here is lowercase
	 * "paidSource".
	 */
	public static void startAskDoctorPaidProblemBySource(Context context, int clinicId, String source){
		Intent intent = new Intent(context, AskDoctorPaidProblemActivity.class);
		intent.putExtra("clinicId", clinicId);
		intent.putExtra("isNew", true);
		intent.putExtra("paidSource", source);
		context.startActivity(intent);
	}
	
	/**
	 * Sends only query, with none of the bodyPart or gender extras.
	 */
	public static void startSymptomListByQuery(Context context, String query){
		Intent intent = new Intent(context, SymptomListActivity.class);
		intent.putExtra("query", query);
		context.startActivity(intent);
	}
	
	public static void startDeclaration(Context context){
		context.startActivity(new Intent(context, DeclarationActivity.class));
	}
	
	public static void startProblemSearch(Context context, String query){
		Intent intent = new Intent(context, ProblemSearchActivity.class);
		intent.putExtra("query", query);
		context.startActivity(intent);
	}
	
	public static void startCheckPin(Context context){
		context.startActivity(new Intent(context, CheckPinActivity.class));
	}
	
	public static void startSimilarProblems(Context context,String problemId){
		Intent intent = new Intent(context, SimilarProblemsActivity.class);
		intent.putExtra("problemId",problemId);
		context.startActivity(intent);
	}
	
	public static void startClinicTerms(Context context){
		context.startActivity(new Intent(context, ClinicTermsActivity.class));
	}
	
	/**
	 * Sends type; startInputSearchKnowledgeDefault opens the same screen with no extras.
	 */
	public static void startInputSearchKnowledge(Context context,String type){
		Intent intent = new Intent(context, InputSearchKnowledgeActivity.class);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}
	
	public static void startMyCollects(Context context){
		context.startActivity(new Intent(context, MyCollectsActivity.class));
	}
	
	public static void startAskDocNodeCheckup(Context context,String itemId){
		Intent intent = new Intent(context, AskDocNodeCheckupActivity.class);
		intent.putExtra("itemId", itemId);
		context.startActivity(intent);
	}
	
	public static void startMyDoctor(Context context){
		context.startActivity(new Intent(context, MyDoctorActivity.class));
	}
	
	public static void startAskDocNodeDrug(Context context,String itemId){
		Intent intent = new Intent(context, AskDocNodeDrugActivity.class);
		intent.putExtra("itemId", itemId);
		context.startActivity(intent);
	}
	
	public static void startAddSubscriptions(Context context){
		context.startActivity(new Intent(context, AddSubscriptionsActivity.class));
	}
	
	/**
	 * Sends only hospitalId, without poiType, name or coordinates, unlike startPoiDetail.
	 */
	public static void startPoiDetailByHospital(Context context,String hospitalId){
		Intent intent = new Intent(context, PoiDetailActivity.class);
		intent.putExtra("hospitalId", hospitalId);
		context.startActivity(intent);
	}

	public static void startInputSearchKnowledgeDefault(Context context) {
		context.startActivity(new Intent(context, InputSearchKnowledgeActivity.class));
	}
	/**
	 * New-problem launch flagged isWelcome, with neither problemId nor clinicId.
	 */
	public static void startWelcomePaidProblem(Context context,String paidSource) {
		Intent intent = new Intent(context, AskDoctorPaidProblemActivity.class);
		intent.putExtra("isNew", true);
		intent.putExtra("isWelcome", true);
		intent.putExtra("paidSource", paidSource);
		context.startActivity(intent);
	}
	
	/**
	 * The key is snake_case "problem_id", unlike the "problemId" used by startSimilarProblems.
	 */
	public static void startRelatedInfo(Context context,String problemId){
		Intent intent = new Intent(context, RelatedInfoActivity.class);
		intent.putExtra("problem_id",problemId);
		context.startActivity(intent);
	}
}
