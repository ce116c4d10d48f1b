/*
 * Walks the app through its main screens against the local site server and records each one. The
 * screens are the menu for today and tomorrow, the credit query, the ratings tab, a rating made
 * after a Google sign-in, and the ratings afterwards. screen draws a view tree into a bitmap and
 * also collects every visible text, so each step leaves a picture plus a text file that can be
 * read without the image.
 */
package io.open.vinxav.ruufc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.cardapio.ui.RatingDialogFragment;
import app.resources.IdResources;

import io.open.vinxav.ruufc.view.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: the stand-in site, then the app as a device starts it, used as a person would;
 * each screen is written to target/start/ as a PNG and the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class AppStart {
    @Test
    public void start() throws Exception {
        // The time zone must be set before the site starts, because the site's menu files are
        // named by today's date in the default zone.
        Device.atLunch();
        Device.startSite();
        MainActivity activity = Device.launch().get();
        ViewPager pager = activity.findViewById(IdResources.view_page_main);
        // The long waits give the menu download and parsing time to finish on the looper and on
        // background threads.
        Device.run(6000);
        screen(activity, "1-cardapio");
        activity.findViewById(IdResources.next_button).performClick();
        Device.run(3000);
        screen(activity, "2-cardapio-amanha");
        // Tab 2 is the credits page and tab 1 is the ratings page.
        pager.setCurrentItem(2);
        Device.run(1000);
        ((EditText) activity.findViewById(IdResources.nCartaoValue)).setText("123456");
        ((EditText) activity.findViewById(IdResources.nMatriculaValue)).setText("400100");
        activity.findViewById(IdResources.sendDadosCartao).performClick();
        Device.run(3000);
        screen(activity, "3-creditos");
        pager.setCurrentItem(1);
        Device.run(3000);
        screen(activity, "4-avaliacoes");
        activity.findViewById(R.id.btn_avaliar).performClick();
        Device.run(1000);
        RatingDialogFragment dialog = (RatingDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        View form = dialog.getView();
        ((ViewGroup) form.findViewById(IdResources.google_button)).getChildAt(0).performClick();
        Device.signIn(activity, "maria", "Maria da Silva", new File("src/main/res/drawable/lactose_icon.png").toURI().toString());
        Device.run(1000);
        form.findViewById(IdResources.radio_opc1).performClick();
        ((RatingBar) form.findViewById(IdResources.rating_bar)).setRating(4);
        ((EditText) form.findViewById(IdResources.comentario_edit_text)).setText("Muito bom");
        // The dialog draws in its own window, so its decor view is captured rather than the
        // activity's.
        screen(dialog.getDialog().getWindow().getDecorView(), "5-avaliar");
        form.findViewById(IdResources.confirm_avaliar).performClick();
        Device.run(2000);
        activity.findViewById(IdResources.comentarios1).performClick();
        Device.run(2000);
        screen(activity, "6-avaliacoes-depois");
        Device.stopSite();
    }

    private static void screen(MainActivity activity, String name) throws Exception {
        screen(activity.getWindow().getDecorView(), name);
    }

    private static void screen(View root, String name) throws Exception {
        // The bitmap takes the laid-out view's size. A view not yet measured has zero size, and
        // createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        texts(root, texts);
        Files.write(new File(dir, name + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("== " + name + "\n" + texts);
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden or off-screen view is skipped along with all its children, so pager pages lying
        // off to the side add no text.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        // Buttons and edit fields are TextViews too, so labels and typed text are listed one per
        // line, in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
