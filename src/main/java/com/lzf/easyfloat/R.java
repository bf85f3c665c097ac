package com.lzf.easyfloat;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int arcWidth = 2130968635;
        public static final int circleColor = 2130968861;
        public static final int closeShapeType = 2130968889;
        public static final int dotAngle = 2130969007;
        public static final int dotSize = 2130969008;
        public static final int durationTime = 2130969033;
        public static final int inRangeColor = 2130969185;
        public static final int loadingColor = 2130969343;
        public static final int normalColor = 2130969573;
        public static final int progressBgColor = 2130969640;
        public static final int progressColor = 2130969641;
        public static final int progressText = 2130969642;
        public static final int progressTextColor = 2130969643;
        public static final int progressTextSize = 2130969644;
        public static final int progressWidth = 2130969645;
        public static final int radius = 2130969676;
        public static final int zoomSize = 2130970308;

        private attr() {
        }
    }
    public static final class drawable {
        public static final int add_normal = 2131230806;
        public static final int add_selected = 2131230807;
        public static final int icon_delete_normal = 2131231365;
        public static final int icon_delete_selected = 2131231366;

        private drawable() {
        }
    }
    public static final class id {
        public static final int circle = 2131362047;
        public static final int iv_add = 2131362464;
        public static final int iv_delete = 2131362483;
        public static final int oval = 2131362770;
        public static final int rect = 2131362847;
        public static final int tv_add = 2131363186;
        public static final int tv_delete = 2131363234;

        private id() {
        }
    }
    public static final class layout {
        public static final int default_add_layout = 2131558512;
        public static final int default_close_layout = 2131558513;

        private layout() {
        }
    }
    public static final class string {
        public static final int add_floating_window = 2131886114;
        public static final int app_name = 2131886116;
        public static final int delete_floating_window = 2131886193;

        private string() {
        }
    }
    public static final class styleable {
        public static final int[] CircleLoadingView = { 2130968635, 2130969007, 2130969008, 2130969033, 2130969343 };
        public static final int CircleLoadingView_arcWidth = 0;
        public static final int CircleLoadingView_dotAngle = 1;
        public static final int CircleLoadingView_dotSize = 2;
        public static final int CircleLoadingView_durationTime = 3;
        public static final int CircleLoadingView_loadingColor = 4;
        public static final int[] DefaultCloseView = { 2130968889, 2130969185, 2130969573, 2130970308 };
        public static final int DefaultCloseView_closeShapeType = 0;
        public static final int DefaultCloseView_inRangeColor = 1;
        public static final int DefaultCloseView_normalColor = 2;
        public static final int DefaultCloseView_zoomSize = 3;
        public static final int[] TasksCompletedView = { 2130968861, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969676 };
        public static final int TasksCompletedView_circleColor = 0;
        public static final int TasksCompletedView_progressBgColor = 1;
        public static final int TasksCompletedView_progressColor = 2;
        public static final int TasksCompletedView_progressText = 3;
        public static final int TasksCompletedView_progressTextColor = 4;
        public static final int TasksCompletedView_progressTextSize = 5;
        public static final int TasksCompletedView_progressWidth = 6;
        public static final int TasksCompletedView_radius = 7;

        private styleable() {
        }
    }
}
