/*
 * Assigns 35 image names fixed int ids, 2131689472 through 2131689506, one per field in name order
 * with no gaps or repeats. Each is a compile-time constant, so classes that read one hold a copied
 * number, not a live link to this field.
 */
package com.dalvenor.sml.lock;

public final class R$mipmap {
    /**
     * about_cn_icon takes the first id, 2131689472; each later name adds one.
     */
    public static final int about_cn_icon = 2131689472;
    public static final int app_logo_circular_icon = 2131689473;
    public static final int app_logo_icon = 2131689474;
    public static final int back_white_icon = 2131689475;
    public static final int backspace_icon = 2131689476;
    public static final int change_lock_icon = 2131689477;
    public static final int change_sec_answer_icon = 2131689478;
    public static final int close_iv = 2131689479;
    public static final int delete_all_icon = 2131689480;
    public static final int down_icon = 2131689481;
    public static final int enter_sec_pro_tip_ic = 2131689482;
    public static final int go_to_icon = 2131689483;
    public static final int guide_ic = 2131689484;
    public static final int ia_ib_unleft_arrow = 2131689485;
    /**
     * ic_launcher, the 15th name, is 14 past the first: 2131689486.
     */
    public static final int ic_launcher = 2131689486;
    public static final int ic_launcher_round = 2131689487;
    public static final int icon_back = 2131689488;
    public static final int icon_back_with_bg = 2131689489;
    public static final int input_number_bg_icon = 2131689490;
    public static final int input_state_icon = 2131689491;
    public static final int input_state_not_icon = 2131689492;
    public static final int key_10_icon = 2131689493;
    public static final int mbridge_cm_forward_selected = 2131689494;
    public static final int native_identification_icon = 2131689495;
    public static final int privacy_policy_icon = 2131689496;
    public static final int right_arrow_ic = 2131689497;
    public static final int search_icon = 2131689498;
    public static final int secret_answer_tip_ic = 2131689499;
    public static final int secret_pro_answer_ic = 2131689500;
    public static final int security_question_ic = 2131689501;
    public static final int share_ap_icon = 2131689502;
    public static final int single_deletion_icon = 2131689503;
    public static final int start_bg = 2131689504;
    public static final int version_information_icon = 2131689505;
    /**
     * white_cross_piece ends the run at 2131689506, 34 past the first.
     */
    public static final int white_cross_piece = 2131689506;

    /**
     * Private, so the class cannot be instantiated.
     */
    private R$mipmap() {
    }
}
