package androidx.cardview;

@SuppressWarnings("unused")
public final class R {

    private R() {
    }

    /**
     * Contains values that can be referenced from the source.
     */
    public static final class attr {

        private attr() {
        }

        public static final int cardBackgroundColor = 0x7f04013b;
        public static final int cardCornerRadius = 0x7f04013c;
        public static final int cardElevation = 0x7f04013d;
        public static final int cardMaxElevation = 0x7f04013f;
        public static final int cardPreventCornerOverlap = 0x7f040140;
        public static final int cardUseCompatPadding = 0x7f040141;
        public static final int cardViewStyle = 0x7f040142;
        public static final int contentPadding = 0x7f0401ae;
        public static final int contentPaddingBottom = 0x7f0401af;
        public static final int contentPaddingLeft = 0x7f0401b1;
        public static final int contentPaddingRight = 0x7f0401b2;
        public static final int contentPaddingTop = 0x7f0401b4;

    }

    /**
     * Contains values that can be used in style.
     */
    public static final class style {

        private style() {
        }

        public static final int CardView = 0x7f1200e9;

        public static final int Base_CardView = 0x7f120012;

        public static final int CardView_Light = 0x7f1200eb;

        public static final int CardView_Dark = 0x7f1200ea;
    }

    /**
     * Area of styleable properties that can be used in XML.
     */
    public static final class styleable {

        private styleable() {
        }

        public static final int[] CardView = new int[]{
                android.R.attr.minWidth
                , android.R.attr.minHeight
                , R.attr.cardBackgroundColor
                , R.attr.cardCornerRadius
                , R.attr.cardElevation
                , R.attr.cardMaxElevation
                , R.attr.cardPreventCornerOverlap
                , R.attr.cardUseCompatPadding
                , R.attr.contentPadding
                , R.attr.contentPaddingBottom
                , R.attr.contentPaddingLeft
                , R.attr.contentPaddingRight
                , R.attr.contentPaddingTop
        };
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;
    }

    /**
     * R.color definitions.
     */
    public static final class color {

        private color() {
        }

        public static final int cardview_dark_background = 0x7f06002b;

        public static final int cardview_light_background = 0x7f06002c;

        public static final int cardview_shadow_end_color = 0x7f06002d;

        public static final int cardview_shadow_start_color = 0x7f06002e;
    }

    /**
     * R.dimen definitions.
     */
    public static final class dimen {

        private dimen() {
        }

        public static final int cardview_compat_inset_shadow = 0x7f07005e;

        public static final int cardview_default_elevation = 0x7f07005f;

        public static final int cardview_default_radius = 0x7f070060;
    }
}
