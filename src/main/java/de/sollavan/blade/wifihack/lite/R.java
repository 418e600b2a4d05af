package de.sollavan.blade.wifihack.lite;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int candidate_background=0x7f040004;
        public static final int candidate_other=0x7f040003;
        public static final int candidate_recommended=0x7f040002;
        public static final int color_hell=0x7f040005;
        public static final int default_text_color=0x7f040000;
        public static final int normal=0x7f040001;
        public static final int tabellen_hintergrund=0x7f040006;
    }
    public static final class drawable {
        public static final int alt_schirm=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int schirm=0x7f020002;
    }
    public static final class id {
        public static final int ScrollView01=0x7f080003;
        public static final int buttonScan=0x7f080002;
        public static final int cmd_exit=0x7f080006;
        public static final int imagebutton=0x7f080005;
        public static final int linearLayout01=0x7f080000;
        public static final int linearLayout1=0x7f080001;
        public static final int textStatus=0x7f080004;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class menu {
        public static final int mainmenu=0x7f070000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int info_text=0x7f060001;
    }
    public static final class style {
        public static final int CodeFont=0x7f050001;
        public static final int CodeFont_Big=0x7f050002;
        public static final int CodeFont_Small=0x7f050003;
        public static final int CustomTheme=0x7f050006;
        public static final int CustomWindowTitleBackground=0x7f050005;
        public static final int CustomWindowTitleText=0x7f050004;
        public static final int SpinnerView=0x7f050000;
    }
}
