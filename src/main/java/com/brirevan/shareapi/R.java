package com.brirevan.shareapi;

/**
 * <pre>
 *     desc : 别名
 * </pre>
 */
public final class R {
    private R() {

    }

    public static final class layout {
        public static final int window_choose_scene_layout = 0x7f0d010a;

        private layout() {

        }
    }


    public static final class id {
        public static final int ll_moment_scene = 0x7f0a021b;
        public static final int ll_chat_scene = 0x7f0a0217;
        public static final int rl_scene = 0x7f0a033d;
        public static final int iv_chat_scene = 0x7f0a01cc;
        public static final int iv_moment_scene = 0x7f0a01e2;
        public static final int bt_cancel_share = 0x7f0a00c7;

        private id() {

        }
    }

    public static final class style {
        public static final int XTCShareButtonBg = 0x7f130476;

        private style() {

        }
    }

    public static final class drawable {
        public static final int bg_common_blur = 0x7f080075;
        public static final int ll_icon_selector = 0x7f080106;
        public static final int ic_share_moment = 0x7f0800fc;
        public static final int bt_background_normal = 0x7f08008a;
        public static final int ic_share_chat = 0x7f0800fa;
        public static final int bt_cancel_selector = 0x7f08008c;
        public static final int bt_background_pressed = 0x7f08008b;
        public static final int cancel_btn_bg = 0x7f0800aa;
        public static final int ic_share_circle = 0x7f0800fb;

        private drawable() {

        }
    }

    public static final class string {
        public static final int moment_scene = 0x7f12011f;
        public static final int net_work_not_connect = 0x7f120149;
        public static final int chat_scene = 0x7f120077;
        public static final int please_install_moment = 0x7f120175;
        public static final int moment_forbid = 0x7f12011e;
        public static final int app_name = 0x7f120044;
        public static final int please_install_weichat = 0x7f120176;
        public static final int cancel_share = 0x7f120072;
        public static final int please_update_moment = 0x7f120179;

        private string() {

        }
    }


}
