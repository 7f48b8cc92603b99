package com.valdalia.octopusreader;

public final class R {
    private R() {}

    public static final class bool {
        private bool() {}

        public static final int default_autoStartApp = 0x7f040003;
    }

    public static final class color {
        private color() {}

        public static final int black = 0x7f050021;
        public static final int ic_launcher_background = 0x7f05006f;
        public static final int main_side_panel_background_color = 0x7f0502ce;
        public static final int main_side_panel_header_color = 0x7f0502cf;
        public static final int main_side_panel_listview_color = 0x7f0502d0;
        public static final int main_table_background_color = 0x7f0502d1;
        public static final int main_table_border_color = 0x7f0502d2;
        public static final int purple_200 = 0x7f0503b9;
        public static final int purple_500 = 0x7f0503ba;
        public static final int purple_700 = 0x7f0503bb;
        public static final int teal_200 = 0x7f0503c8;
        public static final int teal_700 = 0x7f0503c9;
        public static final int text_valueAdded = 0x7f0503ca;
        public static final int text_valueUsed = 0x7f0503cb;
        public static final int white = 0x7f0503ce;
    }

    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin = 0x7f060051;
        public static final int activity_vertical_margin = 0x7f060052;
        public static final int fab_margin = 0x7f060096;
    }

    public static final class drawable {
        private drawable() {}

        public static final int gradient = 0x7f07009f;
        public static final int gradientmm = 0x7f0700a0;
        public static final int ic_dashboard_black_24dp = 0x7f0700ab;
        public static final int ic_home_black_24dp = 0x7f0700ae;
        public static final int ic_launcher_background = 0x7f0700b0;
        public static final int ic_launcher_foreground = 0x7f0700b1;
        public static final int ic_notifications_black_24dp = 0x7f0700ba;
        public static final int ic_settings_black_24dp = 0x7f0700bc;
    }

    public static final class id {
        private id() {}

        public static final int adView = 0x7f080047;
        public static final int balanceList = 0x7f080061;
        public static final int button = 0x7f080073;
        public static final int button_remove = 0x7f080075;
        public static final int button_save = 0x7f080076;
        public static final int button_select = 0x7f080077;
        public static final int cardView_main = 0x7f08007b;
        public static final int cardView_notice = 0x7f08007c;
        public static final int card_label = 0x7f08007d;
        public static final int constraintLayout = 0x7f080094;
        public static final int container = 0x7f080095;
        public static final int convenienceLimitMode_tv = 0x7f08009a;
        public static final int editText_cardname = 0x7f0800c7;
        public static final int editText_comment = 0x7f0800c8;
        public static final int linearLayout1 = 0x7f080113;
        public static final int linearLayout3 = 0x7f080114;
        public static final int ll = 0x7f080117;
        public static final int menuitem_about = 0x7f080134;
        public static final int menuitem_exportRecords = 0x7f080135;
        public static final int menuitem_exportRecordsCSV = 0x7f080136;
        public static final int menuitem_help = 0x7f080137;
        public static final int menuitem_preference = 0x7f080138;
        public static final int menuitem_removeAllHistory = 0x7f080139;
        public static final int mobile_navigation = 0x7f08013d;
        public static final int nav_host_fragment_activity_main = 0x7f08015d;
        public static final int nav_view = 0x7f08015f;
        public static final int navigation_balancehistory = 0x7f080160;
        public static final int navigation_cardsetting = 0x7f080169;
        public static final int navigation_home = 0x7f08016b;
        public static final int radioButton_hkd35 = 0x7f0801a9;
        public static final int radioButton_hkd50 = 0x7f0801aa;
        public static final int radioGroup = 0x7f0801ab;
        public static final int releaseNoteBT = 0x7f0801af;
        public static final int saveRecordBT = 0x7f0801ba;
        public static final int settings_container = 0x7f0801d4;
        public static final int spinner_cardList = 0x7f0801e9;
        public static final int switch_autosave = 0x7f080201;
        public static final int textView = 0x7f080219;
        public static final int textView2 = 0x7f08021a;
        public static final int textView4 = 0x7f08021b;
        public static final int textView6 = 0x7f08021c;
        public static final int textView_balance = 0x7f08021d;
        public static final int textView_balanceOffset = 0x7f08021e;
        public static final int textView_balance_content = 0x7f08021f;
        public static final int textView_balance_title = 0x7f080220;
        public static final int textView_cardName = 0x7f080221;
        public static final int textView_checkingDate = 0x7f080222;
        public static final int textView_comment = 0x7f080223;
        public static final int textView_currentlyLook = 0x7f080224;
        public static final int textView_diff = 0x7f080225;
        public static final int textView_execIdDiff = 0x7f080226;
        public static final int textView_id = 0x7f080227;
        public static final int textView_idm = 0x7f080228;
        public static final int textView_manualSelect = 0x7f080229;
        public static final int textView_time = 0x7f08022a;
        public static final int text_balance = 0x7f08022c;
        public static final int text_deposit = 0x7f08022d;
        public static final int usageBT = 0x7f08024f;
        public static final int webView1 = 0x7f08025c;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_help = 0x7f0b001c;
        public static final int activity_main = 0x7f0b001d;
        public static final int activity_preference = 0x7f0b001e;
        public static final int activity_starter = 0x7f0b001f;
        public static final int fragment_balancehistory = 0x7f0b0034;
        public static final int fragment_cardsetting = 0x7f0b0035;
        public static final int fragment_home = 0x7f0b0036;
        public static final int item_balance = 0x7f0b003a;
    }

    public static final class menu {
        private menu() {}

        public static final int balancehistory_menu = 0x7f0d0000;
        public static final int bottom_nav_menu = 0x7f0d0001;
        public static final int home_menu = 0x7f0d0002;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_foreground = 0x7f0e0001;
        public static final int ic_launcher_round = 0x7f0e0002;
    }

    public static final class navigation {
        private navigation() {}

        public static final int mobile_navigation = 0x7f0f0000;
    }

    public static final class raw {
        private raw() {}

        public static final int releasenote = 0x7f110000;
        public static final int usage = 0x7f110001;
    }

    public static final class string {
        private string() {}

        public static final int aboutNewPreservedBalance_content = 0x7f12001b;
        public static final int aboutNewPreservedBalance_title = 0x7f12001c;
        public static final int about_text = 0x7f12001d;
        public static final int aboutcontent_text = 0x7f12001e;
        public static final int adAppId = 0x7f12001f;
        public static final int adBannerUnitId = 0x7f120020;
        public static final int adInterstitialUnitId = 0x7f120021;
        public static final int addValue = 0x7f120022;
        public static final int appIsClosedToMakeSettingEffective = 0x7f120024;
        public static final int app_name = 0x7f120025;
        public static final int autoSave = 0x7f120027;
        public static final int autoSaveComment = 0x7f120028;
        public static final int autoSaveDefaultComment = 0x7f120029;
        public static final int autoStartApp = 0x7f12002a;
        public static final int autoStartAppHint = 0x7f12002b;
        public static final int balance_m = 0x7f12002c;
        public static final int balance_text = 0x7f12002d;
        public static final int balancedRecordIsNotSaved = 0x7f12002e;
        public static final int balancedRecordIsSaved = 0x7f12002f;
        public static final int cancel_text = 0x7f12003c;
        public static final int cardName = 0x7f12003d;
        public static final int checkingdate_text = 0x7f120041;
        public static final int comment_text = 0x7f120043;
        public static final int confirmRemoveAllBalanceRecords = 0x7f120056;
        public static final int confirmRemoveCardAndAllBalanceRecords = 0x7f120057;
        public static final int csv_header_balance = 0x7f12005a;
        public static final int csv_header_checkingdate = 0x7f12005b;
        public static final int csv_header_comment = 0x7f12005c;
        public static final int csv_header_diff_balance = 0x7f12005d;
        public static final int csv_header_diff_execid = 0x7f12005e;
        public static final int csv_header_id = 0x7f12005f;
        public static final int currentlyLookAtCard = 0x7f120060;
        public static final int difference = 0x7f120062;
        public static final int difference_in_balance = 0x7f120063;
        public static final int difference_in_execId = 0x7f120064;
        public static final int dollarSign = 0x7f120065;
        public static final int email_content_header = 0x7f120066;
        public static final int exportRecords = 0x7f12006a;
        public static final int exportRecordsCSV = 0x7f12006b;
        public static final int fileCreatedAt = 0x7f120072;
        public static final int grant_permission = 0x7f120073;
        public static final int hello_tag = 0x7f120074;
        public static final int help_text = 0x7f120075;
        public static final int historyTab = 0x7f120077;
        public static final int hyphen = 0x7f120078;
        public static final int myCard = 0x7f1200e4;
        public static final int nfcIsRequired = 0x7f1200ec;
        public static final int nfcNotEnabled = 0x7f1200ed;
        public static final int noAbleToAccessDisk = 0x7f1200ee;
        public static final int noDifference = 0x7f1200ef;
        public static final int noRecord = 0x7f1200f0;
        public static final int noSavedCard = 0x7f1200f1;
        public static final int noteToUse = 0x7f1200f3;
        public static final int of = 0x7f1200f7;
        public static final int off = 0x7f1200f8;
        public static final int ok_text = 0x7f120101;
        public static final int old_changeCardName = 0x7f120102;
        public static final int old_failtoLoadDevice = 0x7f120103;
        public static final int old_history = 0x7f120104;
        public static final int old_nextPage = 0x7f120105;
        public static final int old_nfcEnabled = 0x7f120106;
        public static final int old_notificationSound = 0x7f120107;
        public static final int old_permissionNeededForLog = 0x7f120108;
        public static final int old_permissionNeededForLogDisabled = 0x7f120109;
        public static final int old_permissionNeededForLogGranted = 0x7f12010a;
        public static final int old_previousPage = 0x7f12010b;
        public static final int old_read_label = 0x7f12010c;
        public static final int old_reading_text = 0x7f12010d;
        public static final int old_removed = 0x7f12010e;
        public static final int old_useSimpleView = 0x7f12010f;
        public static final int on = 0x7f120110;
        public static final int permission_nfc_explain = 0x7f120116;
        public static final int pleasePlaceOrSelectCard = 0x7f120117;
        public static final int preferences = 0x7f120119;
        public static final int preservedBalance = 0x7f12011a;
        public static final int previousRecordTime = 0x7f12011b;
        public static final int previous_balance = 0x7f12011c;
        public static final int record = 0x7f12011d;
        public static final int recordTime = 0x7f12011e;
        public static final int records = 0x7f12011f;
        public static final int releaseNote = 0x7f120120;
        public static final int removeAllHistory = 0x7f120121;
        public static final int removeAllHistoryAndCard = 0x7f120122;
        public static final int save = 0x7f12012a;
        public static final int saveBalanceRecord = 0x7f12012b;
        public static final int saving = 0x7f12012c;
        public static final int selectCard = 0x7f120131;
        public static final int selectCardManually = 0x7f120132;
        public static final int sharedPreference_autoStartApp = 0x7f120133;
        public static final int sharedPreference_showOneTimeNewPreservedBalanceNotice = 0x7f120134;
        public static final int title_balance = 0x7f120139;
        public static final int title_history = 0x7f12013a;
        public static final int title_settings = 0x7f12013b;
        public static final int to = 0x7f12013c;
        public static final int total = 0x7f12013d;
        public static final int ui = 0x7f12013e;
        public static final int update = 0x7f12013f;
        public static final int usage = 0x7f120140;
        public static final int use50AsPreservedBalance = 0x7f120141;
        public static final int use50AsPreservedBalance_hint = 0x7f120142;
        public static final int useSimpleViewHint = 0x7f120143;
        public static final int usingNewConvenienceMode = 0x7f120144;
        public static final int usingOldConvenienceMode = 0x7f120145;
    }

    public static final class style {
        private style() {}

        public static final int Theme_OctopusBalanceReader = 0x7f1302d9;
        public static final int Theme_OctopusBalanceReader_AppBarOverlay = 0x7f1302da;
        public static final int Theme_OctopusBalanceReader_NoActionBar = 0x7f1302db;
        public static final int Theme_OctopusBalanceReader_PopupOverlay = 0x7f1302dc;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 0x7f150000;
        public static final int data_extraction_rules = 0x7f150001;
        public static final int nfc_tech_filter = 0x7f150007;
        public static final int preference = 0x7f150008;
    }
}
