/*
 * One binding class covers four card layouts, told apart by styleId: each of the four constructors
 * sets a different value from 0 to 3 and accepts different view types for the same fields. bind
 * finds seven children of a MaterialCardView card and produces a style 1 binding. Fields are typed
 * as View or ViewGroup so that every style can fill them, and getRoot uses styleId to choose which
 * field holds the root view. Callers that need a specific widget type must check styleId before
 * casting a field.
 */
package app.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.jhu.findmyway2.R;

import androidx.viewbinding.ViewBindings;

public final class CardBinding {

    /** Which layout variant this binding holds. */
    public final int styleId;

    @NonNull
    public final ViewGroup container;

    @NonNull
    public final View root;

    @NonNull
    public final TextView preTitleText;

    @NonNull
    public final View backgroundImage;

    @NonNull
    public final TextView subTitleText;

    @NonNull
    public final View actionView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View closeButton;

    /**
     * Style 2: the ConstraintLayout goes into container, which getRoot returns, while root holds a
     * MaterialButton and backgroundImage holds a Barrier.
     */
    public CardBinding(
            @NonNull ConstraintLayout container,
            @NonNull MaterialButton root,
            @NonNull Barrier backgroundImage,
            @NonNull TextView preTitleText,
            @NonNull TextView subTitleText,
            @NonNull TextView titleText,
            @NonNull TextView actionView,
            @NonNull TextView closeButton
    ) {
        this.styleId = 2;
        this.container = container;
        this.root = root;
        this.backgroundImage = backgroundImage;
        this.preTitleText = preTitleText;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
        this.actionView = actionView;
        this.closeButton = closeButton;
    }

    /**
     * Binds an already inflated card without inflating anything. rootView must be a
     * MaterialCardView, or the cast at the return throws ClassCastException after every lookup has
     * succeeded.
     */
    @NonNull
    public static CardBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.backgroundImage;
            ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.cardIcon;
            ImageView cardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cardIcon == null) {
                break missingId;
            }

            id = R.id.closeButton;
            MaterialButton closeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.preTitleText;
            TextView preTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (preTitleText == null) {
                break missingId;
            }

            id = R.id.subTitleText;
            TextView subTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subTitleText == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Overload resolution by parameter types selects the style 1 constructor, where
            // cardIcon becomes actionView and contentContainer becomes container.
            return new CardBinding((MaterialCardView) rootView, backgroundImage, cardIcon,
                    closeButton, contentContainer, preTitleText, subTitleText, titleText);
        }
        // For example, if closeButton is absent, id is R.id.closeButton and the exception message
        // ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The card's icon (R.id.cardIcon): actionView in the style 1 (MaterialCardView) form. */
    @NonNull
    public View getCardIcon() {
        return actionView;
    }

    @NonNull
    public final View getRoot() {
        // Only style 2 keeps its root view in container; styles 0, 1 and 3 keep it in root. A
        // binding from bind has styleId 1, so this returns its MaterialCardView.
        switch (styleId) {
            case 2:
                return container;
            default:
                return root;
        }
    }

    /**
     * Style 1, the form bind produces; the parameter order differs from the field order, so a
     * caller has to follow this list and not the field list.
     */
    public CardBinding(
            @NonNull MaterialCardView root,
            @NonNull ImageView backgroundImage,
            @NonNull ImageView actionView,
            @NonNull MaterialButton closeButton,
            @NonNull LinearLayout container,
            @NonNull TextView preTitleText,
            @NonNull TextView subTitleText,
            @NonNull TextView titleText
    ) {
        this.styleId = 1;
        this.root = root;
        this.backgroundImage = backgroundImage;
        this.actionView = actionView;
        this.closeButton = closeButton;
        this.container = container;
        this.preTitleText = preTitleText;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
    }

    /**
     * Style 0: root is a LinearLayout, actionView is a ToggleButton, and closeButton may be any
     * View.
     */
    public CardBinding(
            @NonNull LinearLayout container,
            @NonNull LinearLayout root,
            @NonNull TextView preTitleText,
            @NonNull ImageView backgroundImage,
            @NonNull TextView subTitleText,
            @NonNull ToggleButton actionView,
            @NonNull TextView titleText,
            @NonNull View closeButton
    ) {
        this.styleId = 0;
        this.container = container;
        this.root = root;
        this.preTitleText = preTitleText;
        this.backgroundImage = backgroundImage;
        this.subTitleText = subTitleText;
        this.actionView = actionView;
        this.titleText = titleText;
        this.closeButton = closeButton;
    }

    /**
     * Style 3: root is a ConstraintLayout and actionView a ScrollView. titleText and subTitleText
     * are Buttons, which fit the TextView fields because Button extends TextView.
     */
    public CardBinding(
            @NonNull ConstraintLayout root,
            @NonNull LinearLayout container,
            @NonNull Button subTitleText,
            @NonNull Button titleText,
            @NonNull TextView preTitleText,
            @NonNull ScrollView actionView,
            @NonNull ImageView backgroundImage,
            @NonNull ConstraintLayout closeButton
    ) {
        this.styleId = 3;
        this.root = root;
        this.container = container;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
        this.preTitleText = preTitleText;
        this.actionView = actionView;
        this.backgroundImage = backgroundImage;
        this.closeButton = closeButton;
    }
}
