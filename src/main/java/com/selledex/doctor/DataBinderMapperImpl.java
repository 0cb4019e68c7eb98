/*
 * Turns an inflated layout root view into its generated binding object. A layout resource id is
 * looked up in a static sparse table and becomes a dense internal number from 1 to 109, and that
 * number decides both which binding class is built and which tag string the root view must carry.
 * The table is filled once in the static initializer, before any lookup can run, and the shown
 * code only reads it after that. The single-view getDataBinder checks that the view has a tag,
 * picks one of three part methods by the block of fifty the number falls in, and that part method
 * matches the tag and either builds the binding or throws. Layout ids that are not in the table
 * give null rather than an exception.
 */
package com.selledex.doctor;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadingStatusBinding;
import unnamed.LoadMoreBinding;
import unnamed.TitlebarDateBinding;
import unnamed.TitlebarNormalBinding;
import unnamed.TitlebarRightImageBinding;
import unnamed.TitlebarRightTextBinding;
import unnamed.TitlebarSearchBinding;
import unnamed.TitlebarSimpleBinding;
import unnamed.ViewHeaderServiceinfoBinding;
import unnamed.ViewHeaderStringBinding;
import unnamed.FormBinding;
import unnamed.ButtonFrameBinding;
import unnamed.EditFrameBinding;
import unnamed.CommentBinding;
import unnamed.AnswerDetailBinding;
import unnamed.DiaryCommentBindingImpl;
import unnamed.CommonSearchBindingImpl;
import unnamed.CommonSearchResultBindingImpl;
import unnamed.DiaryDetailBindingImpl;
import unnamed.ActivityDiaryBindingImpl;
import unnamed.TitleBarNormalFragmentBinding;
import unnamed.EditTextTitleBarRightTextBinding;
import unnamed.DualRecyclerBinding;
import unnamed.HomeMenuBinding;
import unnamed.FrameTitleBarNormalBinding;
import unnamed.FrameTitleBarRightTextBinding;
import unnamed.FrameTitleBarNormalFragmentBinding;
import unnamed.LoginBindingImpl;
import unnamed.ManageOrderDetailBinding;
import unnamed.DoctorMsgListBinding;
import unnamed.MsgCommentBinding;
import unnamed.ClearEditFormBinding;
import unnamed.PatientDetailBinding;
import unnamed.PersonalManageBinding;
import unnamed.BindPhoneBinding;
import unnamed.ClearEditTextFormBinding;
import unnamed.PersonalProfileBinding;
import unnamed.TitleBinding;
import unnamed.QuestionDetailBinding;
import unnamed.FilterBinding;
import unnamed.RefundDetailBinding;
import unnamed.RadioTabsBinding;
import unnamed.EditButtonBinding;
import unnamed.ReserveDetailBinding;
import unnamed.AppointmentTabsBinding;
import unnamed.ReserveWeekDayBinding;
import unnamed.ReserveProgressBinding;
import unnamed.TemplateDataBinding;
import unnamed.RemindBinding;
import unnamed.ScheduleMonthBinding;
import unnamed.FragmentRecyclerBinding;
import unnamed.ScheduleListBinding;
import unnamed.SplashBinding;
import unnamed.TopicDetailBinding;
import unnamed.WelcomeBinding;
import unnamed.ListItemBinding;
import unnamed.FragmentHomeBinding;
import unnamed.FragmentRecyclerBinding2;
import unnamed.ActivityManageOrderBinding;
import unnamed.PersonalCenterBindingImpl;
import unnamed.FragmentRecyclerBinding3Impl;
import unnamed.AddressSelectionBinding;
import unnamed.AddressItemBinding;
import unnamed.UserInfoBinding;
import unnamed.SearchHistoryBinding;
import unnamed.DiaryItemBinding;
import unnamed.PersonalProtocolBinding;
import unnamed.ServiceItemBinding;
import unnamed.ArrowItemBinding;
import unnamed.ArrowCardBinding;
import unnamed.FilterItemBinding;
import unnamed.HomeModuleBinding;
import unnamed.MsgChatHistoryItemBinding;
import unnamed.CommentItemBindingImpl;
import unnamed.ChatHistoryItemBindingImpl;
import unnamed.NoticeDetailItemBindingImpl;
import unnamed.InviteDoctorItemBindingImpl;
import unnamed.AppointmentNoticeBindingImpl;
import unnamed.NoticeItemBindingImpl;
import unnamed.VerifyServiceNoticeItemBinding;
import unnamed.ServiceItemBinding2;
import unnamed.ManageOrderItemBinding;
import unnamed.PatientActionItemBinding;
import unnamed.PersonalPatientItemBinding;
import unnamed.RefundItemBinding;
import unnamed.QuestionItemBinding;
import unnamed.AreaCodeBinding;
import unnamed.AppointmentItemBinding;
import unnamed.RejectReasonItemBinding;
import unnamed.WeekDayBinding;
import unnamed.ScheduleItemBinding;
import unnamed.CalendarMonthItemBinding;
import unnamed.CalendarWeekItemBinding;
import unnamed.ScheduleMonthDayItemBinding;
import unnamed.TextItemBinding;
import unnamed.SearchKeywordItemBinding;
import unnamed.ItemDetailBinding;
import unnamed.ItemJustifyDetailBinding;
import unnamed.ItemScheduleBinding;
import unnamed.ItemTopicBinding;
import unnamed.ItemTopicImageBinding;
import unnamed.WorkReportBinding;
import unnamed.TextPairBinding;
import unnamed.SearchBinding;
import unnamed.ItemFilterBinding;
import unnamed.ConfirmButtonBinding;
import unnamed.DualButtonBinding;
import unnamed.MsgItemBinding;
import unnamed.MainMenuBinding;
import unnamed.DataBinderMapper;
import unnamed.DataBindingComponent;

/**
 * Maps 109 layout resource ids to ViewDataBinding instances. As a DataBinderMapper subclass it
 * supplies three things: the single-view lookup, which does the real work; a multi-view lookup,
 * which only validates its input; and the list of further mappers, which is empty. It keeps no
 * state apart from the static lookup table, which is fully built before any instance method can
 * run.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Internal numbers run from 1 to 109 with no gaps, in the alphabetical order of the layout
     * names. Zero is left unused on purpose, because the lookup table returns 0 for a key it does
     * not hold. Every real entry must therefore stay above 0, or it would be mistaken for an
     * unmapped layout and quietly produce null.
     */
    private static final int LAYOUT_ACTIVITYADDRESSEDIT = 1;
    private static final int LAYOUT_ACTIVITYADDRESSLISTVIEW = 2;
    private static final int LAYOUT_ACTIVITYADDRESSSEARCH = 3;
    private static final int LAYOUT_ACTIVITYALLCOMMENT = 4;
    private static final int LAYOUT_ACTIVITYANSWERDETAIL = 5;
    private static final int LAYOUT_ACTIVITYCOMMENT = 6;
    private static final int LAYOUT_ACTIVITYCOMMONSEARCH = 7;
    private static final int LAYOUT_ACTIVITYCOMMONSEARCHRESULT = 8;
    private static final int LAYOUT_ACTIVITYDIARYDETAIL = 9;
    private static final int LAYOUT_ACTIVITYDIARYLIST = 10;
    private static final int LAYOUT_ACTIVITYDOCTORPROTOCOL = 11;
    private static final int LAYOUT_ACTIVITYEDITREMARK = 12;
    private static final int LAYOUT_ACTIVITYEDITTEMPLATE = 13;
    private static final int LAYOUT_ACTIVITYHOME = 14;
    private static final int LAYOUT_ACTIVITYLISTVIEWNORMAL = 15;
    private static final int LAYOUT_ACTIVITYLISTVIEWRIGHTTEXT = 16;
    private static final int LAYOUT_ACTIVITYLISTVIEWSIMPLE = 17;
    private static final int LAYOUT_ACTIVITYLOGIN = 18;
    private static final int LAYOUT_ACTIVITYMANAGEORDERDETAIL = 19;
    private static final int LAYOUT_ACTIVITYMSGCHATHISTORY = 20;
    private static final int LAYOUT_ACTIVITYMSGCOMMENT = 21;
    /**
     * A layout keeps its number only through this constant. The static block stores it against the
     * layout id, and the switch in createBindingsPart1 matches on it, so the constant and its case
     * must change together.
     */
    private static final int LAYOUT_ACTIVITYORDERVERIFYOLD = 22;
    private static final int LAYOUT_ACTIVITYPATIENTDETAIL = 23;
    private static final int LAYOUT_ACTIVITYPERSONMANAGE = 24;
    private static final int LAYOUT_ACTIVITYPERSONALBINDLOGINPHONE = 25;
    private static final int LAYOUT_ACTIVITYPERSONALMODIFYPWD = 26;
    private static final int LAYOUT_ACTIVITYPERSONALPROFILE = 27;
    private static final int LAYOUT_ACTIVITYPERSONALSHOWINFO = 28;
    private static final int LAYOUT_ACTIVITYQUESTIONDETAIL = 29;
    private static final int LAYOUT_ACTIVITYQUESTIONSLIST = 30;
    private static final int LAYOUT_ACTIVITYREFUNDDETAIL = 31;
    private static final int LAYOUT_ACTIVITYREFUNDLIST = 32;
    private static final int LAYOUT_ACTIVITYREFUNDVERIFY = 33;
    private static final int LAYOUT_ACTIVITYRESERVEDETAIL = 34;
    private static final int LAYOUT_ACTIVITYRESERVELIST = 35;
    private static final int LAYOUT_ACTIVITYRESERVEWEEKLIST = 36;
    private static final int LAYOUT_ACTIVITYSALEDETAIL = 37;
    private static final int LAYOUT_ACTIVITYSCHEDULELIST = 38;
    private static final int LAYOUT_ACTIVITYSCHEDULEMENU = 39;
    private static final int LAYOUT_ACTIVITYSCHEDULEMONTH = 40;
    private static final int LAYOUT_ACTIVITYSERVICEINFO = 41;
    private static final int LAYOUT_ACTIVITYSETTEMPLATELIST = 42;
    private static final int LAYOUT_ACTIVITYSPLASH = 43;
    private static final int LAYOUT_ACTIVITYTOPICDETAIL = 44;
    private static final int LAYOUT_ACTIVITYWELCOME = 45;
    private static final int LAYOUT_ACTIVITYWORKREPORT = 46;
    /**
     * Numbers 47 to 50 are the four fragment layouts. Because the numbering is alphabetical, they
     * come after every activity layout and still fall inside the first block.
     */
    private static final int LAYOUT_FRAGMENTHOME = 47;
    private static final int LAYOUT_FRAGMENTMSGHOME = 48;
    private static final int LAYOUT_FRAGMENTORDERHOME = 49;
    /**
     * 50 is the last number in the first block: (50 - 1) / 50 = 0, so createBindingsPart1 handles
     * it. The next number, 51, gives 50 / 50 = 1 and moves to the second part method.
     */
    private static final int LAYOUT_FRAGMENTPERSONALHOME = 50;
    /**
     * 51 opens the second block, which createBindingsPart2 handles from here through 100.
     */
    private static final int LAYOUT_GMRECYCLERVIEW = 51;
    private static final int LAYOUT_ITEMADDRESS = 52;
    private static final int LAYOUT_ITEMADDRESSSEARCH = 53;
    private static final int LAYOUT_ITEMBULLETIN = 54;
    private static final int LAYOUT_ITEMCOMMONSEARCHHISTORY = 55;
    private static final int LAYOUT_ITEMDIARY = 56;
    private static final int LAYOUT_ITEMDOCTORPROTOCOL = 57;
    private static final int LAYOUT_ITEMDOCTORSERVICE = 58;
    private static final int LAYOUT_ITEMEDITTEMPLATEAM = 59;
    private static final int LAYOUT_ITEMEDITTEMPLATEPM = 60;
    private static final int LAYOUT_ITEMFILTERNORMAL = 61;
    private static final int LAYOUT_ITEMHOMEMODULE = 62;
    private static final int LAYOUT_ITEMMSGCHATDOCTOR = 63;
    private static final int LAYOUT_ITEMMSGCOMMENT = 64;
    private static final int LAYOUT_ITEMMSGCONVERSATION = 65;
    private static final int LAYOUT_ITEMMSGDIARYDETAIL = 66;
    private static final int LAYOUT_ITEMMSGINVITEANSWER = 67;
    private static final int LAYOUT_ITEMMSGNOTICE = 68;
    private static final int LAYOUT_ITEMMSGNOTICEAPPOINTMENTDETAIL = 69;
    private static final int LAYOUT_ITEMMSGVERIFYSERVICEDETAIL = 70;
    private static final int LAYOUT_ITEMMYSERVICE = 71;
    private static final int LAYOUT_ITEMORDER = 72;
    private static final int LAYOUT_ITEMPATIENT = 73;
    private static final int LAYOUT_ITEMPATIENTACTION = 74;
    private static final int LAYOUT_ITEMPERSONREFUND = 75;
    private static final int LAYOUT_ITEMQUESTION = 76;
    private static final int LAYOUT_ITEMREGISTERAREACODE = 77;
    private static final int LAYOUT_ITEMRESERVE = 78;
    private static final int LAYOUT_ITEMRESERVEREJECTREASON = 79;
    private static final int LAYOUT_ITEMRESERVEWEEKDAYHEADER = 80;
    private static final int LAYOUT_ITEMSCHEDULE = 81;
    private static final int LAYOUT_ITEMSCHEDULECALENDARMONTH = 82;
    private static final int LAYOUT_ITEMSCHEDULECALENDARWEEK = 83;
    private static final int LAYOUT_ITEMSCHEDULEMONTHDAY = 84;
    private static final int LAYOUT_ITEMSCHEDULEMONTHDAYHEADER = 85;
    private static final int LAYOUT_ITEMSEARCHKEYWORD = 86;
    private static final int LAYOUT_ITEMSERVICEINFO = 87;
    private static final int LAYOUT_ITEMSERVICESALEDETAIL = 88;
    private static final int LAYOUT_ITEMSETTEMPLATE = 89;
    private static final int LAYOUT_ITEMTOPIC = 90;
    private static final int LAYOUT_ITEMTOPICDOCTOR = 91;
    private static final int LAYOUT_ITEMWORKREPORT = 92;
    private static final int LAYOUT_LAYOUTCOMMONREPLY = 93;
    private static final int LAYOUT_LAYOUTCOMMONSEARCH = 94;
    private static final int LAYOUT_LAYOUTFILTERNORMAL = 95;
    private static final int LAYOUT_LAYOUTFOOTERADDRESSSEARCHADD = 96;
    private static final int LAYOUT_LAYOUTFOOTERRESERVEREJECTREASON = 97;
    private static final int LAYOUT_LAYOUTHEADERMSGHOME = 98;
    private static final int LAYOUT_LAYOUTHOMEMENU = 99;
    /**
     * 100 closes the second block: (100 - 1) / 50 = 1, so it is still routed to
     * createBindingsPart2.
     */
    private static final int LAYOUT_LAYOUTLOADINGSTATUS = 100;
    /**
     * 101 opens the third block: (101 - 1) / 50 = 2, which routes it to createBindingsPart3. That
     * method covers 101 to 109.
     */
    private static final int LAYOUT_LOADMORE = 101;
    private static final int LAYOUT_TITLEBARDATE = 102;
    private static final int LAYOUT_TITLEBARNORMAL = 103;
    private static final int LAYOUT_TITLEBARRIGHTIMAGE = 104;
    private static final int LAYOUT_TITLEBARRIGHTTEXT = 105;
    private static final int LAYOUT_TITLEBARSEARCH = 106;
    private static final int LAYOUT_TITLEBARSIMPLE = 107;
    private static final int LAYOUT_VIEWHEADERSERVICEINFO = 108;
    /**
     * 109 is the highest number and equals the count of mapped layouts; it is also the capacity
     * given to the lookup table. Inserting a layout in the middle of the list shifts every later
     * number by one. That can push a layout across a block boundary, for example 100 becoming 101,
     * and its case must then move to the part method that matches its new number.
     */
    private static final int LAYOUT_VIEWHEADERSTRING = 109;

    /**
     * Keys are layout resource ids and values are the internal numbers above. The initial capacity
     * of 109 equals the number of put calls in the static block, so filling the table needs no
     * resize. SparseIntArray.get returns 0 for a missing key, and that 0 is how both getDataBinder
     * overloads recognise a layout they do not handle.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(109);

    static {
        // This block runs once, when the class is initialised, so every later lookup sees the
        // complete table. Each of the 109 layout fields appears in exactly one put. If two fields
        // held the same id, SparseIntArray.put would overwrite the earlier value rather than keep
        // both.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_edit, LAYOUT_ACTIVITYADDRESSEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_listview, LAYOUT_ACTIVITYADDRESSLISTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_search, LAYOUT_ACTIVITYADDRESSSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_comment, LAYOUT_ACTIVITYALLCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_answer_detail, LAYOUT_ACTIVITYANSWERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment, LAYOUT_ACTIVITYCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_search, LAYOUT_ACTIVITYCOMMONSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_search_result, LAYOUT_ACTIVITYCOMMONSEARCHRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_diary_detail, LAYOUT_ACTIVITYDIARYDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_diary_list, LAYOUT_ACTIVITYDIARYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doctor_protocol, LAYOUT_ACTIVITYDOCTORPROTOCOL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_remark, LAYOUT_ACTIVITYEDITREMARK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_template, LAYOUT_ACTIVITYEDITTEMPLATE);
        // activity_home goes in as 14. Its binding is HomeMenuBinding, which only
        // createBindingsPart1 knows about.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_listview_normal, LAYOUT_ACTIVITYLISTVIEWNORMAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_listview_right_text, LAYOUT_ACTIVITYLISTVIEWRIGHTTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_listview_simple, LAYOUT_ACTIVITYLISTVIEWSIMPLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_order_detail, LAYOUT_ACTIVITYMANAGEORDERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_chat_history, LAYOUT_ACTIVITYMSGCHATHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_comment, LAYOUT_ACTIVITYMSGCOMMENT);
        // activity_order_verify_old is mapped like every other layout. If its put were removed,
        // getDataBinder would return null for that layout and never reach its case.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_verify_old, LAYOUT_ACTIVITYORDERVERIFYOLD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_patient_detail, LAYOUT_ACTIVITYPATIENTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person_manage, LAYOUT_ACTIVITYPERSONMANAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_bind_login_phone, LAYOUT_ACTIVITYPERSONALBINDLOGINPHONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_modify_pwd, LAYOUT_ACTIVITYPERSONALMODIFYPWD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_profile, LAYOUT_ACTIVITYPERSONALPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_show_info, LAYOUT_ACTIVITYPERSONALSHOWINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_detail, LAYOUT_ACTIVITYQUESTIONDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_questions_list, LAYOUT_ACTIVITYQUESTIONSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refund_detail, LAYOUT_ACTIVITYREFUNDDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refund_list, LAYOUT_ACTIVITYREFUNDLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refund_verify, LAYOUT_ACTIVITYREFUNDVERIFY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reserve_detail, LAYOUT_ACTIVITYRESERVEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reserve_list, LAYOUT_ACTIVITYRESERVELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reserve_weeklist, LAYOUT_ACTIVITYRESERVEWEEKLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sale_detail, LAYOUT_ACTIVITYSALEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_schedule_list, LAYOUT_ACTIVITYSCHEDULELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_schedule_menu, LAYOUT_ACTIVITYSCHEDULEMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_schedule_month, LAYOUT_ACTIVITYSCHEDULEMONTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_info, LAYOUT_ACTIVITYSERVICEINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_templatelist, LAYOUT_ACTIVITYSETTEMPLATELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_detail, LAYOUT_ACTIVITYTOPICDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_work_report, LAYOUT_ACTIVITYWORKREPORT);
        // The fragment layouts keep their alphabetical places, 47 to 50, and so share the first
        // block with the activity layouts.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg_home, LAYOUT_FRAGMENTMSGHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_home, LAYOUT_FRAGMENTORDERHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_home, LAYOUT_FRAGMENTPERSONALHOME);
        // gm_recycler_view maps to 51, the first value that createBindingsPart2 handles.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gm_recycler_view, LAYOUT_GMRECYCLERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address, LAYOUT_ITEMADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_search, LAYOUT_ITEMADDRESSSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bulletin, LAYOUT_ITEMBULLETIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_search_history, LAYOUT_ITEMCOMMONSEARCHHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_diary, LAYOUT_ITEMDIARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_doctor_protocol, LAYOUT_ITEMDOCTORPROTOCOL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_doctor_service, LAYOUT_ITEMDOCTORSERVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_template_am, LAYOUT_ITEMEDITTEMPLATEAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_template_pm, LAYOUT_ITEMEDITTEMPLATEPM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_normal, LAYOUT_ITEMFILTERNORMAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_module, LAYOUT_ITEMHOMEMODULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_chat_doctor, LAYOUT_ITEMMSGCHATDOCTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_comment, LAYOUT_ITEMMSGCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_conversation, LAYOUT_ITEMMSGCONVERSATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_diary_detail, LAYOUT_ITEMMSGDIARYDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_invite_answer, LAYOUT_ITEMMSGINVITEANSWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_notice, LAYOUT_ITEMMSGNOTICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_notice_appointment_detail, LAYOUT_ITEMMSGNOTICEAPPOINTMENTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_verify_service_detail, LAYOUT_ITEMMSGVERIFYSERVICEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_service, LAYOUT_ITEMMYSERVICE);
        // item_order maps to 72. In getDataBinder, (72 - 1) / 50 = 1, which sends it to
        // createBindingsPart2.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order, LAYOUT_ITEMORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_patient, LAYOUT_ITEMPATIENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_patient_action, LAYOUT_ITEMPATIENTACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_person_refund, LAYOUT_ITEMPERSONREFUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question, LAYOUT_ITEMQUESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_register_area_code, LAYOUT_ITEMREGISTERAREACODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reserve, LAYOUT_ITEMRESERVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reserve_reject_reason, LAYOUT_ITEMRESERVEREJECTREASON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reserve_weekday_header, LAYOUT_ITEMRESERVEWEEKDAYHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_schedule, LAYOUT_ITEMSCHEDULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_schedule_calendar_month, LAYOUT_ITEMSCHEDULECALENDARMONTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_schedule_calendar_week, LAYOUT_ITEMSCHEDULECALENDARWEEK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_schedule_month_day, LAYOUT_ITEMSCHEDULEMONTHDAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_schedule_month_day_header, LAYOUT_ITEMSCHEDULEMONTHDAYHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_keyword, LAYOUT_ITEMSEARCHKEYWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service_info, LAYOUT_ITEMSERVICEINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service_sale_detail, LAYOUT_ITEMSERVICESALEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_set_template, LAYOUT_ITEMSETTEMPLATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic, LAYOUT_ITEMTOPIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic_doctor, LAYOUT_ITEMTOPICDOCTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_work_report, LAYOUT_ITEMWORKREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_reply, LAYOUT_LAYOUTCOMMONREPLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_search, LAYOUT_LAYOUTCOMMONSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_filter_normal, LAYOUT_LAYOUTFILTERNORMAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_footer_address_search_add, LAYOUT_LAYOUTFOOTERADDRESSSEARCHADD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_footer_reserve_reject_reason, LAYOUT_LAYOUTFOOTERRESERVEREJECTREASON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header_msg_home, LAYOUT_LAYOUTHEADERMSGHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_menu, LAYOUT_LAYOUTHOMEMENU);
        // layout_loading_status maps to 100, the last value of the second block.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading_status, LAYOUT_LAYOUTLOADINGSTATUS);
        // load_more maps to 101, the first value routed to createBindingsPart3.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.load_more, LAYOUT_LOADMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.titlebar_date, LAYOUT_TITLEBARDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.titlebar_normal, LAYOUT_TITLEBARNORMAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.titlebar_right_image, LAYOUT_TITLEBARRIGHTIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.titlebar_right_text, LAYOUT_TITLEBARRIGHTTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.titlebar_search, LAYOUT_TITLEBARSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.titlebar_simple, LAYOUT_TITLEBARSIMPLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_header_serviceinfo, LAYOUT_VIEWHEADERSERVICEINFO);
        // view_header_string closes the table at 109. Any layout id not listed in this block reads
        // back as 0, which makes the single-view getDataBinder return null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_header_string, LAYOUT_VIEWHEADERSTRING);
    }

    /**
     * Resolves one root view to its binding. The layout id is converted to its internal number
     * first, and the view tag is read only if that succeeds. So an unmapped layout returns null
     * even when its view has no tag. For a mapped layout, a missing tag throws a RuntimeException
     * here, and a tag that does not match the expected string throws an IllegalArgumentException
     * in the part method.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, the id stored for activity_login gives 18, and an id that was never put in
        // the table gives 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Zero means the layout is not one of the 109 mapped here, so control skips the whole
        // block and reaches the final return of null.
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be mapped. The part method later
            // compares it with the single string of the form layout/<name>_0 that belongs to that
            // layout.
            final Object tag = view.getTag();
            // A null tag cannot match any expected string, so it is rejected here with a generic
            // RuntimeException before any binding class is chosen. This is why the part methods
            // never see a null tag.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // the bindings are split into groups of 50 layouts each
            switch((localizedLayoutId - 1) / 50) {
                // Block 0 covers internal numbers 1 to 50. For example, activity_login (18) gives
                // (18 - 1) / 50 = 0.
                case 0:
                    // The tag already read is passed along, so the part method does not call
                    // getTag again.
                    return createBindingsPart1(component, view, localizedLayoutId, tag);
                // Block 1 covers 51 to 100. For example, item_order (72) gives 71 / 50 = 1.
                case 1:
                    return createBindingsPart2(component, view, localizedLayoutId, tag);
                // Block 2 covers 101 to 109. For example, titlebar_search (106) gives 105 / 50 =
                // 2.
                case 2:
                    return createBindingsPart3(component, view, localizedLayoutId, tag);
                // Numbers stop at 109, so the quotient never goes above 2 and this branch is not
                // reached. It would only be reached if numbers above 150 were added with no part
                // method for them, and then it ends in null.
                default:
                    break;
            }
        }
        // This return is reached for unmapped layout ids and for any quotient that has no part
        // method. Callers must treat null as meaning that no binding exists for this layout.
        return null;
    }

    /**
     * Multi-view variant of the lookup. A null or empty array returns null. For a mapped layout,
     * the first view's tag must be present or a RuntimeException is thrown. Every path that does
     * not throw returns null, because this method has no branch that builds a binding for any of
     * the 109 layouts.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This guard comes before the views[0] access below. Without it, an empty array would
        // throw ArrayIndexOutOfBoundsException and a null array would throw NullPointerException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same table lookup as the single-view method, with the same meaning for 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the other views in the array are not read at
            // all.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here, including a mapped layout whose first view has
        // a tag.
        return null;
    }
    /**
     * Builds a new list on every call, so a caller that adds to it does not change what later
     * calls return. The list is empty, so no other mapper is chained behind this one, and this
     * class forwards a failed lookup to no one.
     */
    @Override
    public List<DataBinderMapper> getDependencies() {
        // The data binding adapters library (1.3.1) has no layouts and so no mapper to add.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The capacity of 1 only sizes the backing array; the list returned has size 0.
        return result;
    }

    /**
     * Handles internal numbers 1 to 50. Each case compares the view tag with the one string
     * written for that layout and builds the binding class paired with it. Any other tag fails the
     * equals test and throws an IllegalArgumentException naming the layout and the tag received;
     * this includes a tag that is not a String. getDataBinder has already rejected a null tag
     * before calling this method.
     */
    private final ViewDataBinding createBindingsPart1(DataBindingComponent component, View view,
            int internalId, Object tag) {
        // The cases are listed in numeric order, one per layout, so every value from 1 to 50 has a
        // branch.
        switch (internalId) {
                // Number 1. The string literal is the receiver of equals, so a tag of some other
                // type simply compares false instead of causing a ClassCastException.
                case LAYOUT_ACTIVITYADDRESSEDIT: {
                    // The match is exact and case-sensitive. A tag that carries another layout's
                    // name, or a different suffix, fails the test.
                    if ("layout/activity_address_edit_0".equals(tag)) {
                        // The binding is built from the shared component and the same root view
                        // whose tag was just checked. This is the only point where
                        // activity_address_edit is paired with FormBinding.
                        return new FormBinding(component, view);
                    }
                    // The message includes the received tag through string concatenation, so the
                    // error shows its toString. Throwing here stops a view from one layout from
                    // being bound by another layout's binding class.
                    throw new IllegalArgumentException("The tag for activity_address_edit is invalid. Received: " + tag);
                }
                // activity_address_listview (2) builds ButtonFrameBinding. The pairing is set only
                // by this case and cannot be worked out from either name.
                case LAYOUT_ACTIVITYADDRESSLISTVIEW: {
                    if ("layout/activity_address_listview_0".equals(tag)) {
                        return new ButtonFrameBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_address_listview is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYADDRESSSEARCH: {
                    if ("layout/activity_address_search_0".equals(tag)) {
                        return new EditFrameBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_address_search is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYALLCOMMENT: {
                    if ("layout/activity_all_comment_0".equals(tag)) {
                        return new CommentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_all_comment is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYANSWERDETAIL: {
                    if ("layout/activity_answer_detail_0".equals(tag)) {
                        return new AnswerDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_answer_detail is invalid. Received: " + tag);
                }
                // activity_comment (6) is paired with DiaryCommentBindingImpl. The class name does
                // not follow the layout name, so trace a layout to its binding through this
                // switch, not through the names.
                case LAYOUT_ACTIVITYCOMMENT: {
                    if ("layout/activity_comment_0".equals(tag)) {
                        return new DiaryCommentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_comment is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCOMMONSEARCH: {
                    if ("layout/activity_common_search_0".equals(tag)) {
                        return new CommonSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_common_search is invalid. Received: " + tag);
                }
                // activity_common_search_result (8) has its own tag and its own class, separate
                // from activity_common_search (7). The shorter tag of 7 does not match here,
                // because equals compares whole strings.
                case LAYOUT_ACTIVITYCOMMONSEARCHRESULT: {
                    if ("layout/activity_common_search_result_0".equals(tag)) {
                        return new CommonSearchResultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_common_search_result is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYDIARYDETAIL: {
                    if ("layout/activity_diary_detail_0".equals(tag)) {
                        return new DiaryDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_diary_detail is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYDIARYLIST: {
                    if ("layout/activity_diary_list_0".equals(tag)) {
                        return new ActivityDiaryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_diary_list is invalid. Received: " + tag);
                }
                // activity_doctor_protocol (11) builds TitleBarNormalFragmentBinding, a class that
                // no other case in this file uses.
                case LAYOUT_ACTIVITYDOCTORPROTOCOL: {
                    if ("layout/activity_doctor_protocol_0".equals(tag)) {
                        return new TitleBarNormalFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_doctor_protocol is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYEDITREMARK: {
                    if ("layout/activity_edit_remark_0".equals(tag)) {
                        return new EditTextTitleBarRightTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_remark is invalid. Received: " + tag);
                }
                // activity_edit_template (13) builds DualRecyclerBinding. Its two item layouts,
                // numbers 59 and 60, are handled separately in createBindingsPart2.
                case LAYOUT_ACTIVITYEDITTEMPLATE: {
                    if ("layout/activity_edit_template_0".equals(tag)) {
                        return new DualRecyclerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_template is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYHOME: {
                    if ("layout/activity_home_0".equals(tag)) {
                        return new HomeMenuBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                // The three activity_listview layouts, 15 to 17, each have their own binding
                // class. A view inflated from one of them but passed with another's layout id
                // fails the tag test and throws.
                case LAYOUT_ACTIVITYLISTVIEWNORMAL: {
                    if ("layout/activity_listview_normal_0".equals(tag)) {
                        return new FrameTitleBarNormalBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_listview_normal is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYLISTVIEWRIGHTTEXT: {
                    if ("layout/activity_listview_right_text_0".equals(tag)) {
                        return new FrameTitleBarRightTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_listview_right_text is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYLISTVIEWSIMPLE: {
                    if ("layout/activity_listview_simple_0".equals(tag)) {
                        return new FrameTitleBarNormalFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_listview_simple is invalid. Received: " + tag);
                }
                // activity_login (18) builds LoginBindingImpl. A view from any other layout that
                // is passed with this layout id throws instead of being bound as the login
                // binding.
                case LAYOUT_ACTIVITYLOGIN: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new LoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMANAGEORDERDETAIL: {
                    if ("layout/activity_manage_order_detail_0".equals(tag)) {
                        return new ManageOrderDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_manage_order_detail is invalid. Received: " + tag);
                }
                // activity_msg_chat_history (20) builds DoctorMsgListBinding. Its item layout,
                // item_msg_chat_doctor (63), is bound in the second block.
                case LAYOUT_ACTIVITYMSGCHATHISTORY: {
                    if ("layout/activity_msg_chat_history_0".equals(tag)) {
                        return new DoctorMsgListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_msg_chat_history is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMSGCOMMENT: {
                    if ("layout/activity_msg_comment_0".equals(tag)) {
                        return new MsgCommentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_msg_comment is invalid. Received: " + tag);
                }
                // activity_order_verify_old (22) builds ClearEditFormBinding. This class name is
                // distinct from ClearEditTextFormBinding, which number 26 uses.
                case LAYOUT_ACTIVITYORDERVERIFYOLD: {
                    if ("layout/activity_order_verify_old_0".equals(tag)) {
                        return new ClearEditFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_order_verify_old is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPATIENTDETAIL: {
                    if ("layout/activity_patient_detail_0".equals(tag)) {
                        return new PatientDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_patient_detail is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPERSONMANAGE: {
                    if ("layout/activity_person_manage_0".equals(tag)) {
                        return new PersonalManageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_person_manage is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPERSONALBINDLOGINPHONE: {
                    if ("layout/activity_personal_bind_login_phone_0".equals(tag)) {
                        return new BindPhoneBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_personal_bind_login_phone is invalid. Received: " + tag);
                }
                // activity_personal_modify_pwd (26) uses ClearEditTextFormBinding. Although the
                // name is close to number 22's class, the two are not interchangeable.
                case LAYOUT_ACTIVITYPERSONALMODIFYPWD: {
                    if ("layout/activity_personal_modify_pwd_0".equals(tag)) {
                        return new ClearEditTextFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_personal_modify_pwd is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPERSONALPROFILE: {
                    if ("layout/activity_personal_profile_0".equals(tag)) {
                        return new PersonalProfileBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_personal_profile is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPERSONALSHOWINFO: {
                    if ("layout/activity_personal_show_info_0".equals(tag)) {
                        return new TitleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_personal_show_info is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYQUESTIONDETAIL: {
                    if ("layout/activity_question_detail_0".equals(tag)) {
                        return new QuestionDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_question_detail is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYQUESTIONSLIST: {
                    if ("layout/activity_questions_list_0".equals(tag)) {
                        return new FilterBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_questions_list is invalid. Received: " + tag);
                }
                // Numbers 31 to 33 are the three refund activities. Each has its own tag and
                // binding class, so a refund view cannot be bound through a neighbouring refund
                // layout id.
                case LAYOUT_ACTIVITYREFUNDDETAIL: {
                    if ("layout/activity_refund_detail_0".equals(tag)) {
                        return new RefundDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_refund_detail is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYREFUNDLIST: {
                    if ("layout/activity_refund_list_0".equals(tag)) {
                        return new RadioTabsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_refund_list is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYREFUNDVERIFY: {
                    if ("layout/activity_refund_verify_0".equals(tag)) {
                        return new EditButtonBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_refund_verify is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYRESERVEDETAIL: {
                    if ("layout/activity_reserve_detail_0".equals(tag)) {
                        return new ReserveDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reserve_detail is invalid. Received: " + tag);
                }
                // activity_reserve_list (35) builds AppointmentTabsBinding. Its list items,
                // item_reserve (78), are bound by AppointmentItemBinding in the second block.
                case LAYOUT_ACTIVITYRESERVELIST: {
                    if ("layout/activity_reserve_list_0".equals(tag)) {
                        return new AppointmentTabsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reserve_list is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYRESERVEWEEKLIST: {
                    if ("layout/activity_reserve_weeklist_0".equals(tag)) {
                        return new ReserveWeekDayBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reserve_weeklist is invalid. Received: " + tag);
                }
                // activity_sale_detail (37) builds ReserveProgressBinding. The pairing is fixed in
                // this case and not derived from either name.
                case LAYOUT_ACTIVITYSALEDETAIL: {
                    if ("layout/activity_sale_detail_0".equals(tag)) {
                        return new ReserveProgressBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sale_detail is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSCHEDULELIST: {
                    if ("layout/activity_schedule_list_0".equals(tag)) {
                        return new TemplateDataBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_schedule_list is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSCHEDULEMENU: {
                    if ("layout/activity_schedule_menu_0".equals(tag)) {
                        return new RemindBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_schedule_menu is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSCHEDULEMONTH: {
                    if ("layout/activity_schedule_month_0".equals(tag)) {
                        return new ScheduleMonthBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_schedule_month is invalid. Received: " + tag);
                }
                // activity_service_info (41) uses FragmentRecyclerBinding. fragment_msg_home (48)
                // and gm_recycler_view (51) use the differently named FragmentRecyclerBinding2 and
                // FragmentRecyclerBinding3Impl.
                case LAYOUT_ACTIVITYSERVICEINFO: {
                    if ("layout/activity_service_info_0".equals(tag)) {
                        return new FragmentRecyclerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_service_info is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSETTEMPLATELIST: {
                    if ("layout/activity_set_templatelist_0".equals(tag)) {
                        return new ScheduleListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_set_templatelist is invalid. Received: " + tag);
                }
                // activity_splash (43) uses the same tag check as every other case, so the splash
                // root view must carry its generated tag like any other layout.
                case LAYOUT_ACTIVITYSPLASH: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new SplashBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYTOPICDETAIL: {
                    if ("layout/activity_topic_detail_0".equals(tag)) {
                        return new TopicDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_topic_detail is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYWELCOME: {
                    if ("layout/activity_welcome_0".equals(tag)) {
                        return new WelcomeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
                }
                // activity_work_report (46) builds ListItemBinding, while item_work_report (92) in
                // the second block builds WorkReportBinding.
                case LAYOUT_ACTIVITYWORKREPORT: {
                    if ("layout/activity_work_report_0".equals(tag)) {
                        return new ListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_work_report is invalid. Received: " + tag);
                }
                // fragment_home (47) starts the fragment group that ends this block at 50. The
                // fragment layouts use the same tag form, layout/<name>_0, as the activity
                // layouts.
                case LAYOUT_FRAGMENTHOME: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMSGHOME: {
                    if ("layout/fragment_msg_home_0".equals(tag)) {
                        return new FragmentRecyclerBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_msg_home is invalid. Received: " + tag);
                }
                // fragment_order_home (49) builds ActivityManageOrderBinding, whose name refers to
                // an activity even though the layout is named as a fragment.
                case LAYOUT_FRAGMENTORDERHOME: {
                    if ("layout/fragment_order_home_0".equals(tag)) {
                        return new ActivityManageOrderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_order_home is invalid. Received: " + tag);
                }
                // fragment_personal_home (50) is the last case in this method. Number 51 belongs
                // to createBindingsPart2.
                case LAYOUT_FRAGMENTPERSONALHOME: {
                    if ("layout/fragment_personal_home_0".equals(tag)) {
                        return new PersonalCenterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_personal_home is invalid. Received: " + tag);
                }
        }
        // Reached only when internalId has no case here. getDataBinder never causes that, because
        // it passes only 1 to 50 to this method. If it did happen, the null would pass straight
        // back to the caller.
        return null;
    }

    /**
     * Handles internal numbers 51 to 100 with the same tag check and the same
     * IllegalArgumentException as createBindingsPart1. Splitting the work this way keeps each
     * switch at fifty cases or fewer.
     */
    private final ViewDataBinding createBindingsPart2(DataBindingComponent component, View view,
            int internalId, Object tag) {
        // Each of the 50 numbers from 51 to 100 has a case below, listed in numeric order.
        switch (internalId) {
                // gm_recycler_view (51). The expected tag, layout/gm_recycler_view_0, has to match
                // the literal exactly, including its suffix.
                case LAYOUT_GMRECYCLERVIEW: {
                    if ("layout/gm_recycler_view_0".equals(tag)) {
                        return new FragmentRecyclerBinding3Impl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for gm_recycler_view is invalid. Received: " + tag);
                }
                // item_address (52) builds AddressSelectionBinding and item_address_search (53)
                // builds AddressItemBinding. Each tag is tied to its own layout, so passing one
                // layout's view with the other's id throws.
                case LAYOUT_ITEMADDRESS: {
                    if ("layout/item_address_0".equals(tag)) {
                        return new AddressSelectionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_address is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMADDRESSSEARCH: {
                    if ("layout/item_address_search_0".equals(tag)) {
                        return new AddressItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_address_search is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMBULLETIN: {
                    if ("layout/item_bulletin_0".equals(tag)) {
                        return new UserInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_bulletin is invalid. Received: " + tag);
                }
                // item_common_search_history (55) builds SearchHistoryBinding. Its tag must match
                // exactly, so a view from item_search_keyword (86) cannot pass here.
                case LAYOUT_ITEMCOMMONSEARCHHISTORY: {
                    if ("layout/item_common_search_history_0".equals(tag)) {
                        return new SearchHistoryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_common_search_history is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMDIARY: {
                    if ("layout/item_diary_0".equals(tag)) {
                        return new DiaryItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_diary is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMDOCTORPROTOCOL: {
                    if ("layout/item_doctor_protocol_0".equals(tag)) {
                        return new PersonalProtocolBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_doctor_protocol is invalid. Received: " + tag);
                }
                // item_doctor_service (58) builds ServiceItemBinding, while item_my_service (71)
                // builds the separate ServiceItemBinding2.
                case LAYOUT_ITEMDOCTORSERVICE: {
                    if ("layout/item_doctor_service_0".equals(tag)) {
                        return new ServiceItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_doctor_service is invalid. Received: " + tag);
                }
                // The am and pm template items, 59 and 60, use ArrowItemBinding and
                // ArrowCardBinding respectively. Their tags differ only in the am or pm part, and
                // that difference is enough to reject a swapped view.
                case LAYOUT_ITEMEDITTEMPLATEAM: {
                    if ("layout/item_edit_template_am_0".equals(tag)) {
                        return new ArrowItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_edit_template_am is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMEDITTEMPLATEPM: {
                    if ("layout/item_edit_template_pm_0".equals(tag)) {
                        return new ArrowCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_edit_template_pm is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMFILTERNORMAL: {
                    if ("layout/item_filter_normal_0".equals(tag)) {
                        return new FilterItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_filter_normal is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMHOMEMODULE: {
                    if ("layout/item_home_module_0".equals(tag)) {
                        return new HomeModuleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_module is invalid. Received: " + tag);
                }
                // Numbers 63 to 70 are the item_msg layouts. Several of their bindings are Impl
                // classes, but they are built directly with the same two arguments as every other
                // binding here.
                case LAYOUT_ITEMMSGCHATDOCTOR: {
                    if ("layout/item_msg_chat_doctor_0".equals(tag)) {
                        return new MsgChatHistoryItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_msg_chat_doctor is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMMSGCOMMENT: {
                    if ("layout/item_msg_comment_0".equals(tag)) {
                        return new CommentItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_msg_comment is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMMSGCONVERSATION: {
                    if ("layout/item_msg_conversation_0".equals(tag)) {
                        return new ChatHistoryItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_msg_conversation is invalid. Received: " + tag);
                }
                // item_msg_diary_detail (66) builds NoticeDetailItemBindingImpl. Trace this
                // pairing through this case, not through the names.
                case LAYOUT_ITEMMSGDIARYDETAIL: {
                    if ("layout/item_msg_diary_detail_0".equals(tag)) {
                        return new NoticeDetailItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_msg_diary_detail is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMMSGINVITEANSWER: {
                    if ("layout/item_msg_invite_answer_0".equals(tag)) {
                        return new InviteDoctorItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_msg_invite_answer is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMMSGNOTICE: {
                    if ("layout/item_msg_notice_0".equals(tag)) {
                        return new NoticeItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_msg_notice is invalid. Received: " + tag);
                }
                // item_msg_notice_appointment_detail (69) and item_msg_notice (68) share a name
                // prefix but are separate keys. Their full tags differ, so each view must carry
                // its own tag.
                case LAYOUT_ITEMMSGNOTICEAPPOINTMENTDETAIL: {
                    if ("layout/item_msg_notice_appointment_detail_0".equals(tag)) {
                        return new AppointmentNoticeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_msg_notice_appointment_detail is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMMSGVERIFYSERVICEDETAIL: {
                    if ("layout/item_msg_verify_service_detail_0".equals(tag)) {
                        return new VerifyServiceNoticeItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_msg_verify_service_detail is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMMYSERVICE: {
                    if ("layout/item_my_service_0".equals(tag)) {
                        return new ServiceItemBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_my_service is invalid. Received: " + tag);
                }
                // item_order (72) arrives here because (72 - 1) / 50 = 1. It is bound by
                // ManageOrderItemBinding.
                case LAYOUT_ITEMORDER: {
                    if ("layout/item_order_0".equals(tag)) {
                        return new ManageOrderItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
                }
                // item_patient (73) builds PersonalPatientItemBinding and item_patient_action (74)
                // builds PatientActionItemBinding. The action layout's tag is the longer string,
                // and the shorter tag does not match it.
                case LAYOUT_ITEMPATIENT: {
                    if ("layout/item_patient_0".equals(tag)) {
                        return new PersonalPatientItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_patient is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMPATIENTACTION: {
                    if ("layout/item_patient_action_0".equals(tag)) {
                        return new PatientActionItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_patient_action is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMPERSONREFUND: {
                    if ("layout/item_person_refund_0".equals(tag)) {
                        return new RefundItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_person_refund is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMQUESTION: {
                    if ("layout/item_question_0".equals(tag)) {
                        return new QuestionItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_question is invalid. Received: " + tag);
                }
                // item_register_area_code (77) builds AreaCodeBinding. The view passed in must be
                // the root inflated from that layout, because only that root carries this tag.
                case LAYOUT_ITEMREGISTERAREACODE: {
                    if ("layout/item_register_area_code_0".equals(tag)) {
                        return new AreaCodeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_register_area_code is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMRESERVE: {
                    if ("layout/item_reserve_0".equals(tag)) {
                        return new AppointmentItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_reserve is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMRESERVEREJECTREASON: {
                    if ("layout/item_reserve_reject_reason_0".equals(tag)) {
                        return new RejectReasonItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_reserve_reject_reason is invalid. Received: " + tag);
                }
                // item_reserve_weekday_header (80) builds WeekDayBinding.
                // activity_reserve_weeklist (36) uses ReserveWeekDayBinding, which is a different
                // class.
                case LAYOUT_ITEMRESERVEWEEKDAYHEADER: {
                    if ("layout/item_reserve_weekday_header_0".equals(tag)) {
                        return new WeekDayBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_reserve_weekday_header is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMSCHEDULE: {
                    if ("layout/item_schedule_0".equals(tag)) {
                        return new ScheduleItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_schedule is invalid. Received: " + tag);
                }
                // The calendar month and week items, 82 and 83, use separate binding classes and
                // separate tags.
                case LAYOUT_ITEMSCHEDULECALENDARMONTH: {
                    if ("layout/item_schedule_calendar_month_0".equals(tag)) {
                        return new CalendarMonthItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_schedule_calendar_month is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMSCHEDULECALENDARWEEK: {
                    if ("layout/item_schedule_calendar_week_0".equals(tag)) {
                        return new CalendarWeekItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_schedule_calendar_week is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMSCHEDULEMONTHDAY: {
                    if ("layout/item_schedule_month_day_0".equals(tag)) {
                        return new ScheduleMonthDayItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_schedule_month_day is invalid. Received: " + tag);
                }
                // item_schedule_month_day_header (85) builds TextItemBinding, while the day cells,
                // 84, build ScheduleMonthDayItemBinding.
                case LAYOUT_ITEMSCHEDULEMONTHDAYHEADER: {
                    if ("layout/item_schedule_month_day_header_0".equals(tag)) {
                        return new TextItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_schedule_month_day_header is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMSEARCHKEYWORD: {
                    if ("layout/item_search_keyword_0".equals(tag)) {
                        return new SearchKeywordItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_keyword is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMSERVICEINFO: {
                    if ("layout/item_service_info_0".equals(tag)) {
                        return new ItemDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_service_info is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMSERVICESALEDETAIL: {
                    if ("layout/item_service_sale_detail_0".equals(tag)) {
                        return new ItemJustifyDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_service_sale_detail is invalid. Received: " + tag);
                }
                // item_set_template (89) builds ItemScheduleBinding, whereas item_schedule (81)
                // builds ScheduleItemBinding. The two names are close but the classes are
                // different.
                case LAYOUT_ITEMSETTEMPLATE: {
                    if ("layout/item_set_template_0".equals(tag)) {
                        return new ItemScheduleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_set_template is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMTOPIC: {
                    if ("layout/item_topic_0".equals(tag)) {
                        return new ItemTopicBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_topic is invalid. Received: " + tag);
                }
                // item_topic_doctor (91) builds ItemTopicImageBinding, separate from item_topic
                // (90) and ItemTopicBinding.
                case LAYOUT_ITEMTOPICDOCTOR: {
                    if ("layout/item_topic_doctor_0".equals(tag)) {
                        return new ItemTopicImageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_topic_doctor is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMWORKREPORT: {
                    if ("layout/item_work_report_0".equals(tag)) {
                        return new WorkReportBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_work_report is invalid. Received: " + tag);
                }
                // layout_common_reply (93) builds TextPairBinding. It is the first of the shared
                // layout_ entries, which run up to 100.
                case LAYOUT_LAYOUTCOMMONREPLY: {
                    if ("layout/layout_common_reply_0".equals(tag)) {
                        return new TextPairBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_common_reply is invalid. Received: " + tag);
                }
                // layout_common_search (94) builds SearchBinding, while activity_common_search (7)
                // builds CommonSearchBindingImpl. The two layouts have separate keys and separate
                // tags.
                case LAYOUT_LAYOUTCOMMONSEARCH: {
                    if ("layout/layout_common_search_0".equals(tag)) {
                        return new SearchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_common_search is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTFILTERNORMAL: {
                    if ("layout/layout_filter_normal_0".equals(tag)) {
                        return new ItemFilterBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_filter_normal is invalid. Received: " + tag);
                }
                // The two footer layouts, 96 and 97, build ConfirmButtonBinding and
                // DualButtonBinding. Each footer root must carry the tag of its own layout.
                case LAYOUT_LAYOUTFOOTERADDRESSSEARCHADD: {
                    if ("layout/layout_footer_address_search_add_0".equals(tag)) {
                        return new ConfirmButtonBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_footer_address_search_add is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTFOOTERRESERVEREJECTREASON: {
                    if ("layout/layout_footer_reserve_reject_reason_0".equals(tag)) {
                        return new DualButtonBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_footer_reserve_reject_reason is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTHEADERMSGHOME: {
                    if ("layout/layout_header_msg_home_0".equals(tag)) {
                        return new MsgItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_header_msg_home is invalid. Received: " + tag);
                }
                case LAYOUT_LAYOUTHOMEMENU: {
                    if ("layout/layout_home_menu_0".equals(tag)) {
                        return new MainMenuBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_home_menu is invalid. Received: " + tag);
                }
                // layout_loading_status (100) is the last case here, since (100 - 1) / 50 = 1.
                // Number 101 moves to the third method.
                case LAYOUT_LAYOUTLOADINGSTATUS: {
                    if ("layout/layout_loading_status_0".equals(tag)) {
                        return new LoadingStatusBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_loading_status is invalid. Received: " + tag);
                }
        }
        // As in the first part method, this is reached only for an internalId outside 51 to 100,
        // which getDataBinder never passes here.
        return null;
    }

    /**
     * Handles the remaining numbers 101 to 109 in nine cases, with the same match-the-tag-or-throw
     * pattern. A layout appended at the end as 110 would also be routed here, because (110 - 1) /
     * 50 = 2, so its case would belong in this method.
     */
    private final ViewDataBinding createBindingsPart3(DataBindingComponent component, View view,
            int internalId, Object tag) {
        // Every value from 101 to 109 has a case. This block can take numbers up to 150 before the
        // quotient in getDataBinder reaches 3.
        switch (internalId) {
                // load_more (101) builds LoadMoreBinding. It is the only entry in this block whose
                // name does not start with titlebar or view.
                case LAYOUT_LOADMORE: {
                    if ("layout/load_more_0".equals(tag)) {
                        return new LoadMoreBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for load_more is invalid. Received: " + tag);
                }
                // The six titlebar layouts, 102 to 107, each map to a binding class with a
                // matching name, and each has its own tag.
                case LAYOUT_TITLEBARDATE: {
                    if ("layout/titlebar_date_0".equals(tag)) {
                        return new TitlebarDateBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for titlebar_date is invalid. Received: " + tag);
                }
                case LAYOUT_TITLEBARNORMAL: {
                    if ("layout/titlebar_normal_0".equals(tag)) {
                        return new TitlebarNormalBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for titlebar_normal is invalid. Received: " + tag);
                }
                case LAYOUT_TITLEBARRIGHTIMAGE: {
                    if ("layout/titlebar_right_image_0".equals(tag)) {
                        return new TitlebarRightImageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for titlebar_right_image is invalid. Received: " + tag);
                }
                // titlebar_right_text (105) builds TitlebarRightTextBinding.
                // activity_listview_right_text (16) uses FrameTitleBarRightTextBinding, which is a
                // different class.
                case LAYOUT_TITLEBARRIGHTTEXT: {
                    if ("layout/titlebar_right_text_0".equals(tag)) {
                        return new TitlebarRightTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for titlebar_right_text is invalid. Received: " + tag);
                }
                case LAYOUT_TITLEBARSEARCH: {
                    if ("layout/titlebar_search_0".equals(tag)) {
                        return new TitlebarSearchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for titlebar_search is invalid. Received: " + tag);
                }
                case LAYOUT_TITLEBARSIMPLE: {
                    if ("layout/titlebar_simple_0".equals(tag)) {
                        return new TitlebarSimpleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for titlebar_simple is invalid. Received: " + tag);
                }
                // view_header_serviceinfo (108) and view_header_string (109) are the last two
                // numbers.
                case LAYOUT_VIEWHEADERSERVICEINFO: {
                    if ("layout/view_header_serviceinfo_0".equals(tag)) {
                        return new ViewHeaderServiceinfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_header_serviceinfo is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWHEADERSTRING: {
                    if ("layout/view_header_string_0".equals(tag)) {
                        return new ViewHeaderStringBinding(component, view);
                    }
                    // The final error path in the class. Like the others, it reports the layout
                    // name and the tag received, so a mismatched view can be traced to its layout.
                    throw new IllegalArgumentException("The tag for view_header_string is invalid. Received: " + tag);
                }
        }
        // Reached only if internalId is not one of 101 to 109.
        return null;
    }
}
