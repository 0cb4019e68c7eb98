/*
 * Declares the server's HTTP endpoints as a Retrofit interface. Each method builds a Call whose
 * JSON reply JsonResponseConverter parses into a GMResponse envelope, which ApiCallback then
 * splits into data or an error code. downloadAudio alone returns the raw ResponseBody, which
 * FileDownloadCallback writes to disk. Relative paths resolve against the Retrofit base URL. The
 * few paths that start with a slash resolve against the host root and drop any path the base URL
 * has. Nothing is sent until a Call is executed or enqueued.
 */
package unnamed;

import com.selledex.doctor.bean.AddressBean;
import com.selledex.doctor.bean.AppConfig;
import com.selledex.doctor.bean.AreaBean;
import com.selledex.doctor.bean.CommonReplyBean;
import com.selledex.doctor.bean.ContentBean;
import com.selledex.doctor.bean.CreateAnswerBean;
import com.selledex.doctor.bean.DiaryBean;
import com.selledex.doctor.bean.DoctorProtocolBean;
import com.selledex.doctor.bean.EidtRemarkBean;
import com.selledex.doctor.bean.FileBean;
import com.selledex.doctor.bean.HomeBean;
import com.selledex.doctor.bean.LoginCallBackInfo;
import com.selledex.doctor.bean.ManageOrderDetailBean;
import com.selledex.doctor.bean.ManageOrderItem;
import com.selledex.doctor.bean.ManageOrderStatusAmountBean;
import com.selledex.doctor.bean.MsgChatDetail;
import com.selledex.doctor.bean.MsgChatDetailItem;
import com.selledex.doctor.bean.MsgChatHistoryData;
import com.selledex.doctor.bean.MsgCommentBean;
import com.selledex.doctor.bean.MsgInviteDoctorItemBean;
import com.selledex.doctor.bean.MsgNoticeDetailItem;
import com.selledex.doctor.bean.MsgNoticeItem;
import com.selledex.doctor.bean.PatientActionBean;
import com.selledex.doctor.bean.PatientBean;
import com.selledex.doctor.bean.PersonRefundBean;
import com.selledex.doctor.bean.QuestionBean;
import com.selledex.doctor.bean.QuestionFilterBean;
import com.selledex.doctor.bean.RefundAmountBean;
import com.selledex.doctor.bean.RefundDetailBean;
import com.selledex.doctor.bean.Remind;
import com.selledex.doctor.bean.ReportReasonBean;
import com.selledex.doctor.bean.ReserveBean;
import com.selledex.doctor.bean.ReserveDetailBean;
import com.selledex.doctor.bean.ReserveRejectReason;
import com.selledex.doctor.bean.ReserveStatusBean;
import com.selledex.doctor.bean.ReserveWeekBean;
import com.selledex.doctor.bean.SaleDetailBean;
import com.selledex.doctor.bean.ScheduleDataBean;
import com.selledex.doctor.bean.ScheduleListBean;
import com.selledex.doctor.bean.ScheduleMonthBean;
import com.selledex.doctor.bean.ServiceBean;
import com.selledex.doctor.bean.ServiceInfoBean;
import com.selledex.doctor.bean.TemplateBean;
import com.selledex.doctor.bean.TopicBean;
import com.selledex.doctor.bean.TopicFilterBean;
import com.selledex.doctor.bean.TopicReplyBean;
import com.selledex.doctor.bean.UserBasicInfo;
import com.selledex.doctor.bean.WorkReportData;
import com.selledex.doctor.domain.GMResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    @GET("api/client/order/list")
    Call<GMResponse<List<ManageOrderItem>>> getManageOrders(@Query("page") int page, @Query("status") String status);

    @Multipart
    @POST("api/client/file/upload")
    Call<GMResponse<FileBean>> uploadFile(@Part MultipartBody.Part file, @Part("type") RequestBody type, @Part("from") RequestBody from);

    @GET
    Call<ResponseBody> downloadAudio(@Url String url);

    @GET("api/client/account/user_info")
    Call<GMResponse<UserBasicInfo>> getUserBasicInfo();

    /**
     * Retrofit percent-encodes q and scope, so search text with spaces or symbols can be passed as
     * typed.
     */
    @GET("api/client/search/auto_complete")
    Call<GMResponse<List<String>>> searchAutoComplete(@Query("q") String q, @Query("scope") String scope);

    @GET("api/client/notify/category/list")
    Call<GMResponse<List<MsgNoticeItem>>> getNotices(@Query("page") int page);

    @GET("api/client/account/get_badge")
    Call<GMResponse<Remind>> getRemind();

    @GET("api/client/push/history")
    Call<GMResponse<List<ContentBean>>> getMessageHome(@Query("page") int page);

    /**
     * province and order_by are optional filters; passing null drops them from the request rather
     * than sending an empty value.
     */
    @GET("api/client/question/list")
    Call<GMResponse<List<QuestionBean>>> getQuestionList(@Query("page") int page, @Query("province") String province,
            @Query("order_by") String orderBy);

    /**
     * Takes the same filters as getQuestionList plus bodypart_tag_id; any null filter is omitted.
     */
    @GET("api/client/diary/list")
    Call<GMResponse<List<DiaryBean>>> getDiaryList(@Query("page") int page, @Query("province") String province,
            @Query("bodypart_tag_id") String bodypartTagId, @Query("order_by") String orderBy);

    /**
     * Sent as url-encoded form fields. type is an int and always included, while any null String
     * field is left out of the body.
     */
    @FormUrlEncoded
    @POST("api/client/conversation/send_msg")
    Call<GMResponse<MsgChatDetailItem>> sendMessage(@Field("type") int type, @Field("content") String content,
            @Field("target_did") String targetDid, @Field("target_uid") String targetUid, @Field("user_key") String userKey,
            @Field("doctor_user_id") String doctorUserId);

    /**
     * doctor_id is inserted into the path and percent-encoded; a null id makes Retrofit throw
     * while building the request, before anything is sent.
     */
    @GET("api/client/doctor/{doctor_id}/service_list")
    Call<GMResponse<List<ServiceBean>>> getDoctorServices(@Path("doctor_id") String doctorId, @Query("page") int page);

    /**
     * Uses the same phone plus phone_prefix pair as login and bindPhone; type is an int and is
     * always included.
     */
    @FormUrlEncoded
    @POST("api/client/account/send_activate_code")
    Call<GMResponse<String>> sendCode(@Field("phone") String phone, @Field("type") int type, @Field("phone_prefix") String phonePrefix);

    @FormUrlEncoded
    @POST("api/client/topic/vote")
    Call<GMResponse<String>> voteTopic(@Field("topic_id") String topicId, @Field("from") String from);

    /**
     * topicId fills the path, while replied_id and content go in the form body; a null replied_id
     * is simply left out.
     */
    @FormUrlEncoded
    @POST("api/client/topic/reply/create/{topicId}")
    Call<GMResponse<TopicReplyBean>> replyTopic(@Path("topicId") String topicId, @Field("replied_id") String repliedId,
            @Field("content") String content);

    /**
     * Credentials travel as form fields in the POST body, not in the URL; the reply's data is a
     * LoginCallBackInfo.
     */
    @FormUrlEncoded
    @POST("api/client/account/login")
    Call<GMResponse<LoginCallBackInfo>> login(@Field("name") String name, @Field("password") String password,
            @Field("phone_prefix") String phonePrefix, @Field("method") String method);

    /**
     * All five values are form fields, and any that are null are dropped from the body.
     */
    @FormUrlEncoded
    @POST("api/client/report/submit")
    Call<GMResponse<String>> report(@Field("reason_id") String reasonId, @Field("reason") String reason, @Field("topic_id") String topicId,
            @Field("type") String type, @Field("reply_id") String replyId);

    @GET("api/client/account/stat")
    Call<GMResponse<String>> getAccountStat();

    /**
     * The data is a single MsgChatHistoryData object rather than a list, even though the call is
     * paged.
     */
    @GET("api/client/conversation/list")
    Call<GMResponse<MsgChatHistoryData>> getChatHistory(@Query("page") int page, @Query("doctor_id") String doctorId);

    /**
     * Same path as verifyOldCode. This variant sends only pwd, with no order_id.
     */
    @FormUrlEncoded
    @POST("api/client/order/manage")
    Call<GMResponse<String>> verifyOrder(@Field("pwd") String pwd);

    @GET("api/client/doctor/{doctor_id}/diary_list")
    Call<GMResponse<List<DiaryBean>>> getDoctorDiaries(@Path("doctor_id") String doctorId, @Query("page") int page);

    @GET("api/client/conversation/{detail_id}")
    Call<GMResponse<MsgChatDetail>> getChatDetail(@Path("detail_id") String detailId, @Query("doctor_user_id") String doctorUserId);

    /**
     * Uses the field name reply_id, whereas replyTopic sends replied_id.
     */
    @FormUrlEncoded
    @POST("api/client/diary/{diaryId}/reply")
    Call<GMResponse<CommonReplyBean>> replyDiary(@Path("diaryId") String diaryId, @Field("reply_id") String replyId,
            @Field("content") String content);

    /**
     * Coordinates go in the body as strings under my_lng and my_lat. These names differ from the
     * lat and lng that CommonParamsInterceptor appends to the URLs it handles.
     */
    @FormUrlEncoded
    @POST("api/client/address/create")
    Call<GMResponse<String>> addAddress(@Field("desc") String desc, @Field("my_lng") String lng, @Field("my_lat") String lat,
            @Field("location") String location);

    /**
     * Takes the same fields as addAddress plus the address id, which is last in the argument list
     * but goes into the URL path.
     */
    @FormUrlEncoded
    @POST("api/client/address/{id}/update")
    Call<GMResponse<String>> updateAddress(@Field("desc") String desc, @Field("my_lng") String lng, @Field("my_lat") String lat,
            @Field("location") String location, @Path("id") String id);

    @GET("api/client/order/status_amount")
    Call<GMResponse<ManageOrderStatusAmountBean>> getOrderStatistics();

    @GET("api/client/patient/list")
    Call<GMResponse<List<PatientBean>>> getPatients(@Query("page") int page);

    /**
     * type is an optional query filter; null leaves it out.
     */
    @GET("api/client/topic/msg_reply")
    Call<GMResponse<List<MsgCommentBean>>> getComments(@Query("page") int page, @Query("type") String type);

    @FormUrlEncoded
    @POST("api/client/account/push_registration")
    Call<GMResponse<String>> registerPush(@Field("registration_id") String registrationId);

    @GET("api/client/doctor/{doctor_id}/topic_list")
    Call<GMResponse<List<TopicBean>>> getDoctorTopics(@Path("doctor_id") String doctorId, @Query("page") int page);

    /**
     * Shares its path with verifyOrder; only this call sends order_id.
     */
    @FormUrlEncoded
    @POST("api/client/order/manage")
    Call<GMResponse<String>> verifyOldCode(@Field("order_id") String orderId, @Field("pwd") String pwd);

    /**
     * mixed_info is a single string field and is sent exactly as the caller gives it.
     */
    @FormUrlEncoded
    @POST("api/client/topic/new")
    Call<GMResponse<String>> createDiscuss(@Field("title") String title, @Field("content") String content, @Field("mixed_info") String mixedInfo);

    /**
     * Shares its path with auditRefund and with the GET in getRefundDetail. This form adds
     * order_pwd and order_id to the operation.
     */
    @FormUrlEncoded
    @POST("api/client/refund/{refund_num}")
    Call<GMResponse<String>> verifyRefund(@Path("refund_num") String refundNum, @Field("order_pwd") String orderPwd,
            @Field("order_id") String orderId, @Field("operation") String operation);

    @GET("api/client/report/reason")
    Call<GMResponse<List<ReportReasonBean>>> getReportReasons();

    @GET("/api/client/agreement/accepted_list")
    Call<GMResponse<List<DoctorProtocolBean>>> getDoctorProtocols(@Query("page") int page);

    @GET("api/client/notify/list")
    Call<GMResponse<List<MsgNoticeDetailItem>>> getNoticeDetails(@Query("page") int page, @Query("type") String type);

    /**
     * With no form or body parameters, Retrofit sends this POST with an empty body, so only the
     * path identifies the diary.
     */
    @POST("api/client/diary/{diaryId}/vote")
    Call<GMResponse<String>> voteDiary(@Path("diaryId") String diaryId);

    /**
     * The comment page's one-argument vote: AllCommentActivity hands the diary id in as the topic
     * id, so this goes to the diary vote path.
     */
    @POST("api/client/diary/{diaryId}/vote")
    Call<GMResponse<String>> voteTopic(@Path("diaryId") String diaryId);

    @GET("api/client/patient/{patient_id}/about_order")
    Call<GMResponse<List<PatientActionBean>>> getPatientOrders(@Path("patient_id") String patientId, @Query("page") int page);

    @FormUrlEncoded
    @POST("api/client/account/user_phone")
    Call<GMResponse<String>> bindPhone(@Field("phone") String phone, @Field("active_code") String activeCode,
            @Field("phone_prefix") String phonePrefix);

    @GET("api/client/address/list")
    Call<GMResponse<List<AddressBean>>> getAddressList();

    @GET("api/client/search/topic")
    Call<GMResponse<List<TopicBean>>> searchTopics(@Query("page") int page, @Query("q") String query);

    /**
     * Sent as HTTP DELETE with the topic id in the path and no body.
     */
    @DELETE("api/client/topic/{topicId}")
    Call<GMResponse<String>> deleteTopic(@Path("topicId") String topicId);

    @GET("api/client/patient/{patient_id}/about_diary")
    Call<GMResponse<List<PatientActionBean>>> getPatientDiaries(@Path("patient_id") String patientId, @Query("page") int page);

    /**
     * Same POST path as verifyRefund, but sends only the operation.
     */
    @FormUrlEncoded
    @POST("api/client/refund/{refund_num}")
    Call<GMResponse<String>> auditRefund(@Path("refund_num") String refundNum, @Field("operation") String operation);

    /**
     * The data is typed Object, so the reply's data field is parsed with no specific target class.
     */
    @FormUrlEncoded
    @POST("api/client/reserve/{reserve_id}/set_status")
    Call<GMResponse<Object>> updateReserveStatus(@Path("reserve_id") String reserveId, @Field("status") String status, @Field("reason") String reason);

    /**
     * Takes no arguments, so only the path and whatever the HTTP client adds reach the server.
     */
    @POST("api/client/doctor/enable_agent")
    Call<GMResponse<String>> requestPersonManage();

    @GET("api/client/search/diary")
    Call<GMResponse<List<DiaryBean>>> searchDiaries(@Query("page") int page, @Query("q") String query);

    @GET("api/client/address/search_list")
    Call<GMResponse<List<AddressBean>>> searchAddress(@Query("q") String query);

    @FormUrlEncoded
    @POST("api/client/account/set_password")
    Call<GMResponse<String>> modifyPassword(@Field("code") String code, @Field("new_password") String newPassword);

    /**
     * images is one string field and is sent as given.
     */
    @FormUrlEncoded
    @POST("api/client/question/{question_id}/answer")
    Call<GMResponse<CreateAnswerBean>> createAnswer(@Path("question_id") String questionId, @Field("content") String content,
            @Field("images") String images);

    @GET("api/client/refund/status")
    Call<GMResponse<RefundAmountBean>> getRefundAmount();

    @GET("api/client/refund/list")
    Call<GMResponse<List<PersonRefundBean>>> getRefundList(@Query("page") int page, @Query("refund_type") String refundType);

    @GET("api/client/order/{order_id}")
    Call<GMResponse<ManageOrderDetailBean>> getOrderDetail(@Path("order_id") String orderId);

    /**
     * Because of the leading slash, this path resolves from the host root; editRemark posts to the
     * same path.
     */
    @GET("/api/client/user/{user_key}/mark")
    Call<GMResponse<EidtRemarkBean>> getRemark(@Path("user_key") String userKey, @Query("doctor_user_id") String doctorUserId);

    /**
     * Posts to the path that getRemark reads and returns the same EidtRemarkBean type.
     */
    @FormUrlEncoded
    @POST("/api/client/user/{user_key}/mark")
    Call<GMResponse<EidtRemarkBean>> editRemark(@Path("user_key") String userKey, @Field("doctor_user_id") String doctorUserId,
            @Field("comment") String comment);

    @GET("api/client/app/config")
    Call<GMResponse<AppConfig>> getConfig();

    /**
     * Paged by page and scoped by month, both sent as query parameters; a null month is omitted.
     */
    @GET("api/client/order/sale_detail")
    Call<GMResponse<SaleDetailBean>> getSaleDetail(@Query("page") int page, @Query("month") String month);

    @GET("api/client/refund/{refund_num}")
    Call<GMResponse<RefundDetailBean>> getRefundDetail(@Path("refund_num") String refundNum);

    /**
     * The template id is an int path value, unlike the String ids elsewhere, so it can never be
     * null.
     */
    @FormUrlEncoded
    @POST("api/client/reserve/template/{template_id}/save")
    Call<GMResponse<String>> saveTemplate(@Path("template_id") int templateId, @Field("content") String content);

    @GET("api/client/service/{service_id}")
    Call<GMResponse<ServiceInfoBean>> getServiceInfo(@Path("service_id") String serviceId);

    /**
     * ApiCallback's private logout does not make this server call; it only clears the local cache
     * and cookies and opens WelcomeActivity.
     */
    @POST("api/client/account/logout")
    Call<GMResponse<String>> logout();

    @GET("api/client/reserve/list")
    Call<GMResponse<List<ReserveBean>>> getReserveList(@Query("page") int page, @Query("status") String status);

    /**
     * first_day goes in the query here, the same key that getReserveWeek uses.
     */
    @GET("api/client/reserve/schedule/list")
    Call<GMResponse<ScheduleDataBean>> getSchedules(@Query("first_day") String firstDay);

    /**
     * A body-less POST with no arguments; the request itself names no recipient.
     */
    @POST("api/client/account/get_update_code")
    Call<GMResponse<String>> sendModifyPasswordCode();

    /**
     * Unlike getSchedules, first_day goes in the form body here.
     */
    @FormUrlEncoded
    @POST("api/client/reserve/schedule/import_template")
    Call<GMResponse<List<ScheduleListBean>>> addSchedules(@Field("first_day") String firstDay);

    @GET("api/client/reserve/template/info")
    Call<GMResponse<TemplateBean>> getTemplate();

    /**
     * The whole schedule travels as one string under data, exactly as the caller builds it.
     */
    @FormUrlEncoded
    @POST("api/client/reserve/schedule/save")
    Call<GMResponse<ScheduleListBean>> setSchedule(@Field("data") String data);

    @GET("api/client/app/home")
    Call<GMResponse<HomeBean>> getHome();

    /**
     * A body-less POST whose data, like that of updateReserveStatus, is parsed without a concrete
     * type.
     */
    @POST("api/client/diary/{diary_id}/sticky_post")
    Call<GMResponse<Object>> updateDiaryTop(@Path("diary_id") String diaryId);

    @GET("api/client/topic/filter")
    Call<GMResponse<TopicFilterBean>> getTopicFilter();

    @GET("api/client/patient/{patient_id}/detail")
    Call<GMResponse<PatientBean>> getPatientDetail(@Path("patient_id") String patientId);

    @GET("api/client/diary/filter")
    Call<GMResponse<TopicFilterBean>> getDiaryFilters();

    @GET("api/client/reserve/{reserve_id}")
    Call<GMResponse<ReserveDetailBean>> getReserveDetail(@Path("reserve_id") String reserveId);

    @GET("api/client/account/work_report")
    Call<GMResponse<WorkReportData>> getWorkReport();

    @GET("api/client/reserve/week_list")
    Call<GMResponse<ReserveWeekBean>> getReserveWeek(@Query("first_day") String firstDay);

    @GET("api/client/reserve/status_amount")
    Call<GMResponse<ReserveStatusBean>> getReserveStatus();

    @GET("api/client/reserve/schedule/month_list")
    Call<GMResponse<ScheduleMonthBean>> getScheduleMonth(@Query("month") String month);

    @GET("api/client/reserve/reject_reason")
    Call<GMResponse<List<ReserveRejectReason>>> getReserveRejectReasons();

    /**
     * Like getAreaCodes and getQuestionFilter below, this path starts with a slash and so replaces
     * any path in the base URL.
     */
    @GET("/api/client/app/force_dialog")
    Call<GMResponse<List<ContentBean>>> getContents();

    @GET("/api/client/area/list")
    Call<GMResponse<List<AreaBean>>> getAreaCodes();

    @GET("/api/client/question/filter")
    Call<GMResponse<QuestionFilterBean>> getQuestionFilter();

    /**
     * The path contains question_List with a capital L; URL paths are case-sensitive, so the
     * string must match the server exactly.
     */
    @GET("api/client/invite/question_List")
    Call<GMResponse<List<MsgInviteDoctorItemBean>>> getInviteAnswerList();

}
