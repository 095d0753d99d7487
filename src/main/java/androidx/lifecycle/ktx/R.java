package androidx.lifecycle.ktx;

public final class R {

    private R() {
    }

    /**
     * Contains values that can be referenced from the source.
     */
    public static final class id {

        private id() {
        }

        public static final int view_tree_lifecycle_owner = 0x7f090550;
    }
}
