/*
 * Holds thirty-one views of a settings screen, named by kind and number rather than by role:
 * labels, values, buttons, switches, sections, two ScrollViews, a divider, an icon and a heading.
 * The constructor stores each argument in the field of the same name, in one long positional list.
 * Many neighbouring parameters share a type, such as value3 to value6, so a misordered call
 * compiles and binds the wrong views. The call site and this list must therefore change together.
 */
package app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SettingsScreenBinding {

    /**
     * The outermost ScrollView; innerScroll is a second, separate ScrollView.
     */
    @NonNull
    public final ScrollView rootScroll;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconImage;

    /**
     * Numbered fields such as label1 to label4, value1 to value8 and button1 to button8 are
     * numbered by their order in the constructor, where the kinds are interleaved.
     */
    @NonNull
    public final TextView label1;

    @NonNull
    public final LinearLayout section1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final MaterialButton button1;

    @NonNull
    public final LinearLayout section2;

    @NonNull
    public final SwitchMaterial switch1;

    /**
     * A second ScrollView, distinct from rootScroll, passed in tenth position.
     */
    @NonNull
    public final ScrollView innerScroll;

    @NonNull
    public final MaterialButton button2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final MaterialButton button3;

    @NonNull
    public final LinearLayout section3;

    @NonNull
    public final TextView label4;

    @NonNull
    public final SwitchMaterial switch2;

    /**
     * value1 and value2 come straight after switch2 in the parameter list, while value3 to value8
     * come after the buttons.
     */
    @NonNull
    public final TextView value1;

    @NonNull
    public final TextView value2;

    @NonNull
    public final MaterialButton button4;

    @NonNull
    public final MaterialButton button5;

    @NonNull
    public final MaterialButton button6;

    @NonNull
    public final TextView value3;

    @NonNull
    public final TextView value4;

    @NonNull
    public final TextView value5;

    @NonNull
    public final TextView value6;

    @NonNull
    public final MaterialButton button7;

    @NonNull
    public final TextView value7;

    @NonNull
    public final TextView value8;

    @NonNull
    public final LinearLayout section4;

    /**
     * The only TextView field without a number, passed next to last.
     */
    @NonNull
    public final TextView headingText;

    @NonNull
    public final MaterialButton button8;

    /**
     * Thirty-one positional parameters, each copied into its own field; there is no lookup or null
     * check.
     */
    public SettingsScreenBinding(
            @NonNull ScrollView rootScroll,
            @NonNull View divider,
            @NonNull ImageView iconImage,
            @NonNull TextView label1,
            @NonNull LinearLayout section1,
            @NonNull TextView label2,
            @NonNull MaterialButton button1,
            @NonNull LinearLayout section2,
            @NonNull SwitchMaterial switch1,
            @NonNull ScrollView innerScroll,
            @NonNull MaterialButton button2,
            @NonNull TextView label3,
            @NonNull MaterialButton button3,
            @NonNull LinearLayout section3,
            @NonNull TextView label4,
            @NonNull SwitchMaterial switch2,
            @NonNull TextView value1,
            @NonNull TextView value2,
            @NonNull MaterialButton button4,
            @NonNull MaterialButton button5,
            @NonNull MaterialButton button6,
            @NonNull TextView value3,
            @NonNull TextView value4,
            @NonNull TextView value5,
            @NonNull TextView value6,
            @NonNull MaterialButton button7,
            @NonNull TextView value7,
            @NonNull TextView value8,
            @NonNull LinearLayout section4,
            @NonNull TextView headingText,
            @NonNull MaterialButton button8
    ) {
        this.rootScroll = rootScroll;
        this.divider = divider;
        this.iconImage = iconImage;
        this.label1 = label1;
        this.section1 = section1;
        this.label2 = label2;
        this.button1 = button1;
        this.section2 = section2;
        this.switch1 = switch1;
        this.innerScroll = innerScroll;
        this.button2 = button2;
        this.label3 = label3;
        this.button3 = button3;
        this.section3 = section3;
        this.label4 = label4;
        this.switch2 = switch2;
        this.value1 = value1;
        this.value2 = value2;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.button7 = button7;
        this.value7 = value7;
        this.value8 = value8;
        this.section4 = section4;
        this.headingText = headingText;
        this.button8 = button8;
    }
}
