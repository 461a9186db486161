/*
 * Builds the small in-app message banner entirely in code from a PushData. The constructor
 * resolves colours, font and border settings, then nests the views: this root anchored at the
 * bottom, a fixed-size content box, the graphic (optionally inside a bordered wrapper), the body
 * text to its right, and a close button in the top-right corner. Taps on the box go through
 * action(), which forwards the first action's event and link to the inherited inAppActionListener.
 * The close button forwards a dismissal to the same listener. Both do nothing while no listener is
 * set.
 */
package com.ralnoro.mkt.mobile.sdk.iam;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoro.mkt.mobile.sdk.domain.PushData;
import com.ralnoro.mkt.mobile.sdk.util.ImageHandler;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

public class SmallIAMRootView extends BaseRootView {

    private static final String TAG = "SmallIAMRootView";
    /**
     * These tag values let callers locate the root, body, graphic and close button with
     * findViewWithTag, since the views are never inflated from XML.
     */
    public static final Object TAG_ROOT_LAYOUT = SmallIAMRootView.class.getName() + ".TAG_ROOT_LAYOUT";
    public static final Object TAG_BODY = SmallIAMRootView.class.getName() + ".TAG_BODY";
    public static final Object TAG_GRAPHIC = SmallIAMRootView.class.getName() + ".TAG_GRAPHIC";
    public static final Object TAG_CLOSE_BTN = SmallIAMRootView.class.getName() + ".TAG_CLOSE_BTN";

    private RelativeLayout content;
    private ImageView imgGraphic;
    private RelativeLayout graphLayout;
    private TextView txtBody;
    private boolean shouldAnimate = true;
    private PushData pushData;
    /**
     * Both stay null when the message has no actions, and action() then passes nulls to the
     * listener.
     */
    private String link;
    private String event;

    public SmallIAMRootView(Context context, PushData pushData, String graphicName) {
        super(context, pushData, graphicName);

        this.pushData = pushData;
        // Only the first action is used; any further actions are ignored.
        if (pushData.actions != null && pushData.actions.length > 0) {
            PushData.Action action = pushData.actions[0];
            link = action.link;
            event = action.event;
        }

        // These defaults apply whenever push data omits a setting or parsing stops early in the
        // try block below.
        int bodyColor = Color.parseColor("#4e4e4e");
        int bodySize = 12;
        // bodyStyle: 0 = normal, 1 = bold, 2 = italic
        int bodyStyle = 0;
        int bgColor = Color.parseColor("#efefef");
        int borderColor = 0;
        boolean border = false;
        // One try covers every override, so the first exception, such as a malformed colour
        // string, skips all the remaining overrides. For example, a bad bodyFont.color leaves
        // bodySize, bodyStyle and the background at their defaults.
        try {
            if (pushData.content.bodyFont != null) {
                if (pushData.content.bodyFont.color != null) {
                    bodyColor = Color.parseColor(pushData.content.bodyFont.color);
                }
                bodySize = pushData.content.bodyFont.size;
                // Any style other than normal, bold or italic leaves bodyStyle at 0.
                if (!pushData.content.bodyFont.style.equals("normal")) {
                    if (pushData.content.bodyFont.style.equals("bold")) {
                        bodyStyle = Typeface.BOLD;
                    } else if (pushData.content.bodyFont.style.equals("italic")) {
                        bodyStyle = Typeface.ITALIC;
                    }
                }
            }
            if (pushData.content.background != null) {
                bgColor = Color.parseColor(pushData.content.background.color);
                border = pushData.content.background.border;
                borderColor = Color.parseColor(pushData.content.background.borderColor);
            }
        } catch (Exception e) {
            SLog.w(TAG, "Error parsing push data: " + e);
        }

        // The root wraps its content so that only the banner area is laid out at the bottom centre
        // of the parent.
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Anchor the message at the bottom centre of its parent
        rootParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(rootParams);

        // Content view
        content = new RelativeLayout(getContext());
        // The box is 360 by 76 units passed through ImageHandler.pixelsToDip. The graphic height
        // below uses the same 76, so the graphic fills the box vertically.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ImageHandler.pixelsToDip(context, 360), ImageHandler.pixelsToDip(context, 76));
        content.setLayoutParams(contentParams);
        // Background
        ShapeDrawable bg = new ShapeDrawable();
        bg.setShape(new RectShape());
        bg.getPaint().setColor(bgColor);
        // With a border, the fill and a stroked rectangle are stacked in a LayerDrawable, with the
        // stroke drawn over the fill.
        if (border) {
            ShapeDrawable borderDrawable = new ShapeDrawable();
            borderDrawable.setShape(new RectShape());
            borderDrawable.getPaint().setColor(borderColor);
            borderDrawable.getPaint().setStrokeWidth(4);
            borderDrawable.getPaint().setStyle(Paint.Style.STROKE);
            Drawable[] drawableArray = new Drawable[]{bg, borderDrawable};
            LayerDrawable layerDrawable = new LayerDrawable(drawableArray);
            // The 3-pixel padding insets the children so they do not cover the stroked edge.
            content.setPadding(3, 3, 3, 3);
            content.setBackground(layerDrawable);
        } else {
            content.setBackground(bg);
        }
        // Clicking anywhere on the message triggers its action
        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                action();
            }
        });

        // Graphic
        imgGraphic = new ImageView(getContext());
        imgGraphic.setId(View.generateViewId());
        imgGraphic.setTag(TAG_GRAPHIC);
        // Matching the background colour makes any letterbox space that FIT_CENTER leaves around
        // the image blend into the message.
        imgGraphic.setBackgroundColor(bgColor);
        RelativeLayout.LayoutParams graphicParams = new RelativeLayout.LayoutParams(ImageHandler.pixelsToDip(context, 85), ImageHandler.pixelsToDip(context, 76));
        graphicParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        graphicParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imgGraphic.setLayoutParams(graphicParams);
        imgGraphic.setPadding(0, 0, 0, 0);
        imgGraphic.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The bitmap is requested at the same 85 by 76 as the view. A null result leaves the
        // ImageView empty, but the space is still reserved.
        Bitmap scaledBmp = ImageHandler.loadAndScaleImage(getContext(), graphicName, 85, 76);
        if (scaledBmp != null) {
            imgGraphic.setImageBitmap(scaledBmp);
        }
        // If a graphic border is enabled, wrap the graphic in a bordered layout
        PushData.MsgColor graphicBorder = pushData.content.graphicBorder;
        // The wrapper takes over the graphic's size and alignment, and imgGraphic becomes its only
        // child.
        if (graphicBorder != null && graphicBorder.border) {
            imgGraphic.setCropToPadding(true);
            ShapeDrawable graphicBD = new ShapeDrawable();
            graphicBD.setShape(new RectShape());
            if (pushData.content.graphicBorder.borderColor != null) {
                try {
                    // A bad border colour is logged and the stroke keeps the Paint's default
                    // colour, so the border is still drawn.
                    graphicBD.getPaint().setColor(Color.parseColor(pushData.content.graphicBorder.borderColor));
                } catch (Exception e) {
                    SLog.w(TAG, "Error parsing graphic border color: " + e);
                }
            }
            graphicBD.getPaint().setStrokeWidth(4);
            graphicBD.getPaint().setStyle(Paint.Style.STROKE);
            // Setting this drawable as the wrapper's background also gives the wrapper this
            // 3-pixel padding, which insets the image inside the stroke.
            graphicBD.setPadding(3, 3, 3, 3);
            graphLayout = new RelativeLayout(getContext());
            RelativeLayout.LayoutParams gParams = new RelativeLayout.LayoutParams(ImageHandler.pixelsToDip(context, 85), ImageHandler.pixelsToDip(context, 76));
            gParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            gParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            graphLayout.setLayoutParams(gParams);
            graphLayout.setId(View.generateViewId());
            graphLayout.addView(imgGraphic);
            graphLayout.setBackground(graphicBD);
        }

        int graphicId;
        // RIGHT_OF only resolves against siblings, so the body must be anchored to whichever view
        // is actually a direct child of content: the wrapper if one was built, otherwise the
        // image.
        if (graphLayout != null) {
            content.addView(graphLayout);
            graphicId = graphLayout.getId();
        } else {
            content.addView(imgGraphic);
            graphicId = imgGraphic.getId();
        }

        // Body
        RelativeLayout middle = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, graphicId);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The 20-unit left and right margins keep the text off the graphic and off the close
        // button.
        layoutParams.setMargins(20, 0, 20, 0);
        middle.setLayoutParams(layoutParams);

        txtBody = new TextView(getContext());
        txtBody.setId(View.generateViewId());
        txtBody.setTag(TAG_BODY);
        String body = pushData.content.body;
        // A missing body shows as empty text rather than being passed to setText as null.
        if (body == null) {
            body = "";
        }
        txtBody.setText(body);
        txtBody.setTextSize(TypedValue.COMPLEX_UNIT_SP, bodySize);
        // Passing the current typeface keeps the default family and changes only the style.
        txtBody.setTypeface(txtBody.getTypeface(), bodyStyle);
        txtBody.setTextColor(bodyColor);
        txtBody.setGravity(Gravity.START);
        // Text longer than three lines is cut off with an ellipsis at the end, so the height stays
        // within the fixed box.
        txtBody.setMaxLines(3);
        txtBody.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams txtBodyParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        txtBodyParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        txtBodyParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        txtBody.setLayoutParams(txtBodyParams);
        middle.addView(txtBody);
        content.addView(middle);

        // Close button
        TextView closeButton = new TextView(getContext());
        closeButton.setText("×");
        closeButton.setTag(TAG_CLOSE_BTN);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.setMargins(0, 0, 20, 0);
        closeButton.setLayoutParams(lp);
        closeButton.setBackgroundColor(Color.TRANSPARENT);
        // The button has its own click listener, so taps on it are consumed here and never trigger
        // the box's action().
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InAppActionListener actionListener = inAppActionListener;
                if (actionListener != null) {
                    actionListener.onInAppMessageDismiss();
                }
            }
        });

        content.addView(closeButton);

        addView(content);
        // The root's tag is set last, after the full hierarchy has been attached.
        setTag(TAG_ROOT_LAYOUT);
    }

    /**
     * The listener field is read into a local once, so the null check and the call use the same
     * reference.
     */
    private void dismiss() {
        InAppActionListener actionListener = inAppActionListener;
        if (actionListener != null) {
            actionListener.onInAppMessageDismiss();
        }
    }

    /**
     * Reports this view together with the first action's event and link, which may be null.
     */
    private void action() {
        InAppActionListener actionListener = inAppActionListener;
        if (actionListener != null) {
            actionListener.onInAppMessageAction(SmallIAMRootView.this, event, link);
        }
    }
}
