/*
 * Builds the consent text for one-tap login from up to three protocol names, either the built-in
 * wording or the four configured pieces. Each 《name》 in it gets a ProtocolSpan, and the view that
 * holds the text is laid out using -1 sentinels for top and margin. On click, a span reads its
 * name back out of the view's text, reports which protocol it was, and opens
 * CTCCPrivacyProtocolActivity with that protocol's url and title. Links are drawn in linkColor
 * with no underline or shadow.
 */
package app.auth2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.auth.SdkState;
import app.auth.sdk.callback.ReportListener;
import app.common.core.device.info.util.CommonUtils;
import com.chuanglan.shanyan_sdk.view.CTCCPrivacyProtocolActivity;

/**
 * One span covers one 《name》 run. It keeps all three names and urls so that onClick can work out
 * which protocol was tapped.
 */
public class ProtocolSpan extends ClickableSpan {
    public Context context;
    /**
     * Index of the opening 《 of this span in the text. onClick depends on it.
     */
    public int spanStart;
    public int linkColor;
    public String protocolNameA, protocolNameB, protocolNameC;
    public String urlA, urlB, urlC;
    public String extra;

    public ProtocolSpan(Context context, int start, String protocolNameA, String protocolNameB, String protocolNameC, String urlA, String urlB, String urlC, int linkColor, String extra) {
        this.context = context;
        this.spanStart = start;
        this.protocolNameA = protocolNameA;
        this.protocolNameB = protocolNameB;
        this.protocolNameC = protocolNameC;
        this.urlA = urlA;
        this.urlB = urlB;
        this.urlC = urlC;
        this.linkColor = linkColor;
        this.extra = extra;
    }

    @Override
    public void onClick(View widget) {
        // Clicks from views that are not a TextView are ignored.
        if (widget instanceof TextView) {
            String content = ((TextView) widget).getText().toString();
            // Takes the text between this span's 《 and the next 》. For example, in "同意《A》和《B》" the
            // span for B has spanStart 6, so substring(7, 8) gives "B".
            String selectedText = content.substring(spanStart + 1, content.indexOf("》", spanStart));

            // Matching is by exact equality in the order A, B, C. If two names are equal, the
            // first branch wins. A name that matches none of them does nothing.
            if (selectedText.equals(protocolNameA)) {
                ReportListener listener = SdkState.reportListener;
                if (listener != null)
                    listener.report(0, "" + protocolNameA, extra);

                Intent intent = new Intent(this.context, CTCCPrivacyProtocolActivity.class);
                intent.putExtra("url", urlA);
                intent.putExtra("title", protocolNameA);
                // NEW_TASK lets startActivity work when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(intent);
            } else if (selectedText.equals(protocolNameB)) {
                ReportListener listener = SdkState.reportListener;
                if (listener != null)
                    listener.report(1, "" + protocolNameB, extra);

                Intent intent = new Intent(this.context, CTCCPrivacyProtocolActivity.class);
                intent.putExtra("url", urlB);
                intent.putExtra("title", protocolNameB);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(intent);
            } else if (selectedText.equals(protocolNameC)) {
                ReportListener listener = SdkState.reportListener;
                if (listener != null)
                    listener.report(2, "" + protocolNameC, extra);

                Intent intent = new Intent(this.context, CTCCPrivacyProtocolActivity.class);
                intent.putExtra("url", urlC);
                intent.putExtra("title", protocolNameC);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(intent);
            }
        }
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        // The base class sets the link colour and underline first, so the three calls after it
        // override those defaults.
        super.updateDrawState(ds);
        ds.setColor(linkColor);
        ds.setUnderlineText(false);//去除下划线
        ds.clearShadowLayer();//去除阴影
    }

    /**
     * Sets the consent text on view and positions statusBarUnder. top and margin use -1 to mean
     * "not given", which picks bottom-anchored or left-aligned placement. bottom is used only when
     * top is -1.
     */
    public static void applyProtocolText(Context context, TextView view, String nameA, String nameB, String nameC,
                                         String urlA, String urlB, String urlC, int linkColor, int appColor,
                                         View statusBarUnder, int top, int bottom, int margin, String extra) {

        // The carrier name appears only in the built-in wording.
        String nowName = CommonUtils.getCarrierName(context);

        ProtocolConfig config = ConfigManager.getInstance(context).getConfig();
        // Custom wording is used only when all four config strings are non-empty. Otherwise the
        // default "同意《A》和《B》、《C》并授权<carrier>获取本机号码" is used. The C part is added only when B also
        // has text, so with B empty and C set, only 《A》 appears.
        String result = !(CommonUtils.isNotEmpty(config.prefixText) && CommonUtils.isNotEmpty(config.nameAPrefix) && CommonUtils.isNotEmpty(config.nameBPrefix) && CommonUtils.isNotEmpty(config.suffixText))
                ? ("同意" + "《" + nameA + "》" + (CommonUtils.hasText(nameB) ? "和《" + nameB + "》" : "") + (CommonUtils.hasText(nameB) && CommonUtils.hasText(nameC) ? "、《" + nameC + "》" : "") + "并授权" + nowName + "获取本机号码")
                : (config.prefixText + "《" + nameA + "》" + (CommonUtils.hasText(nameB) ? (config.nameAPrefix + "《" + nameB + "》") : "") + (CommonUtils.hasText(nameB) && CommonUtils.hasText(nameC) ? (config.nameBPrefix + "《" + nameC + "》") : "") + config.suffixText);

        if (!result.contains("《")) {
            // Without a 《 the text is set as plain text. No spans, movement method or layout
            // change is applied.
            view.setText(result);
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(result);

            int start = 0;

            // every 《...》 pair becomes a clickable protocol link
            while (result.indexOf("《", start) != -1) {
                start = result.indexOf("《", start);
                // end is one past the matching 》, so the span covers both brackets and the name.
                // That is the range onClick slices from.
                int end = result.indexOf("》", start) + 1;
                if (end >= start) {
                    spannableStringBuilder.setSpan(new ProtocolSpan(context, start, nameA, nameB, nameC, urlA, urlB, urlC, linkColor, extra), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // The next search starts after this link, so each 《 gets exactly one span.
                start = end;
            }
            int top_px = dpToPx(context, top);//将传进来的dp转换成像素
            int bottom_px = dpToPx(context, bottom);//将传进来的dp转换成像素
            int margin_px = dpToPx(context, margin);//将传进来的dp转换成像素

            // statusBarUnder must already have layout params. They are changed to wrap content,
            // and the MarginLayoutParams copy carries that width and height over.
            ViewGroup.LayoutParams params = statusBarUnder.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(params);

            // Example with margin 16, top -1, bottom 24 and density 2: margin_px is 32 and
            // bottom_px is 48, so the margins are (32, 0, 0, 48). The dp values of -1 are
            // converted but are not used in the branch they select.
            if (margin == -1 && top == -1) {
                marginLayoutParams.setMargins(0, 0, 0, bottom_px);
            } else if (margin != -1 && top == -1) {
                marginLayoutParams.setMargins(margin_px, 0, 0, bottom_px);
            } else if (margin == -1 && top != -1) {
                marginLayoutParams.setMargins(0, top_px, 0, 0);
            } else if (margin != -1 && top != -1) {
                marginLayoutParams.setMargins(margin_px, top_px, 0, 0);
            }

            // The new RelativeLayout params keep the margins set above. The block below then
            // overwrites only the left and right margins and adds the anchoring rules.
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(marginLayoutParams);

            // With no margin given, the sides get fixed 40dp left and 60dp right, and the view is
            // centred horizontally. With a margin given, it is used on both sides and the view
            // aligns to the parent's left. A top value switches the anchor from bottom to top.
            if (margin == -1 && top == -1) {
                linearParams.leftMargin = CommonUtils.dpToPx(context, 40);
                linearParams.rightMargin = CommonUtils.dpToPx(context, 60);
                linearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                linearParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else if (margin != -1 && top == -1) {
                linearParams.leftMargin = CommonUtils.dpToPx(context, margin);
                linearParams.rightMargin = CommonUtils.dpToPx(context, margin);
                linearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                linearParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (margin == -1 && top != -1) {
                linearParams.leftMargin = CommonUtils.dpToPx(context, 40);
                linearParams.rightMargin = CommonUtils.dpToPx(context, 60);
                linearParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                linearParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else if (margin != -1 && top != -1) {
                linearParams.leftMargin = CommonUtils.dpToPx(context, margin);
                linearParams.rightMargin = CommonUtils.dpToPx(context, margin);
                linearParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                linearParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }

            statusBarUnder.setLayoutParams(linearParams);

            // LinkMovementMethod is what makes the spans' onClick fire on touch. The transparent
            // highlight stops a coloured box from appearing on press.
            view.setMovementMethod(LinkMovementMethod.getInstance());
            // appColor applies to the text outside the links. The spans repaint their own runs
            // with linkColor.
            view.setTextColor(appColor);
            view.setHighlightColor(Color.TRANSPARENT);
            if (config.leftAlign) {
                view.setGravity(Gravity.LEFT);
            } else {
                view.setGravity(Gravity.CENTER);
            }
            view.setText(spannableStringBuilder);
        }
    }

    /**
     * 根据手机分辨率将dp转成为px，
     *
     * @param dpValue dp值
     * @return 像素px值
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive results to the nearest pixel. For example, 13.5dp at density
        // 3 gives 40.5 + 0.5, which truncates to 41.
        return (int) (dpValue * scale + 0.5f);
    }

}
