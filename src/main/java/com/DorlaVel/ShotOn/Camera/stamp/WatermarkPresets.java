/*
 * Builds the fixed option lists for logos, corner positions, fonts and sizes that the watermark
 * screens and the renderer share. Each getter creates a new ArrayList on every call, so callers
 * get fresh objects and may change them without affecting later calls. Saved preferences store
 * positions in these lists rather than names, and the renderer resolves them with get(index). The
 * order of entries is therefore part of the saved state: inserting, removing or reordering entries
 * changes what earlier saved choices point at. An index past the end throws
 * IndexOutOfBoundsException.
 */
package com.DorlaVel.ShotOn.Camera.stamp;

import com.DorlaVel.ShotOn.Camera.R;
import com.DorlaVel.ShotOn.Camera.model.FontOption;
import com.DorlaVel.ShotOn.Camera.model.LogoOption;
import com.DorlaVel.ShotOn.Camera.model.PositionOption;
import com.DorlaVel.ShotOn.Camera.model.SizeItem;

import java.util.ArrayList;

/**
 * Only static methods; holds no state.
 */
public final class WatermarkPresets {

    /**
     * Get logo options for list
     */
    public static ArrayList<LogoOption> getLogoOptions() {
        // The renderer reads this list with the index saved under LogoFragment.logoTag, defaulting
        // to 0, so the first entry is the fallback logo. Names need not be unique: "One Plus"
        // appears twice with different drawables, so only the index tells the two apart.
        ArrayList<LogoOption> logos = new ArrayList<>();
        logos.add(new LogoOption("Shot On", R.drawable.ic_logo));
        logos.add(new LogoOption("Lenovo", R.drawable.lenovo_logo));
        logos.add(new LogoOption("LG", R.drawable.lg_logo));
        logos.add(new LogoOption("Mi", R.drawable.mi_logo));
        logos.add(new LogoOption("Micromax", R.drawable.micromax_logo));
        logos.add(new LogoOption("Microsoft", R.drawable.microsoft_logo));
        logos.add(new LogoOption("Motorola", R.drawable.motorola_logo));
        logos.add(new LogoOption("Huawei", R.drawable.huawei_logo));
        logos.add(new LogoOption("Infinix", R.drawable.infinix_logo));
        logos.add(new LogoOption("Nokia", R.drawable.nokia_logo));
        logos.add(new LogoOption("Oppo", R.drawable.oppo_logo));
        logos.add(new LogoOption("One Plus", R.drawable.oneplus_logo));
        logos.add(new LogoOption("Apple", R.drawable.apple_logo));
        logos.add(new LogoOption("Asus", R.drawable.asus_logo));
        logos.add(new LogoOption("Blackberry", R.drawable.blackberry));
        logos.add(new LogoOption("Fujitsu", R.drawable.ic_fujitsu));
        ///////Google
        logos.add(new LogoOption("Google", R.drawable.google_logo));
        ///////htc
        logos.add(new LogoOption("Htc", R.drawable.htc_logo));
        logos.add(new LogoOption("Samsung", R.drawable.samsung));
        ///////sony
        logos.add(new LogoOption("Sony", R.drawable.ic_sony));
        ///////vivo
        logos.add(new LogoOption("Vivo", R.drawable.vivo_logo));
        ///////yu_yu
        logos.add(new LogoOption("Yu Yu", R.drawable.yu_yu_logo));

        // Appending new entries at the end keeps earlier indexes, and so existing saved logo
        // choices, unchanged.
        logos.add(new LogoOption("One Plus", R.drawable.oneplus_logo_new));
        logos.add(new LogoOption("Razer", R.drawable.razer_logo));
        logos.add(new LogoOption("Samsung S", R.drawable.samsung_s_logo));
        logos.add(new LogoOption("Zte", R.drawable.zte_logo));
        logos.add(new LogoOption("Zuk", R.drawable.zuk_logo));

        return logos;
    }

    /**
     * Get position options for list
     */
    public static ArrayList<PositionOption> getPositionOptions() {
        // Order matches the switch in WatermarkRenderer.stampLogo, which reads the "position"
        // preference: 0 bottom left (also used for any other value), 1 bottom right, 2 top left, 3
        // top right. The renderer never reads these objects; the drawing position comes from the
        // index alone.
        ArrayList<PositionOption> positions = new ArrayList<>();
        positions.add(new PositionOption("Bottom Left Position", R.drawable.ic_bottom_left));
        positions.add(new PositionOption("Bottom Right Position", R.drawable.ic_bottom_right));
        positions.add(new PositionOption("Top Left Position", R.drawable.ic_top_left));
        positions.add(new PositionOption("Top Right Position", R.drawable.ic_top_right));

        return positions;
    }

    /**
     * Get font options for list
     */
    public static ArrayList<FontOption> getFontOptions() {
        // Each path is relative to the app's assets folder and is passed to
        // Typeface.createFromAsset by the renderer, so every entry must match a bundled .ttf file.
        // The "font" preference defaults to 0, making Comfortaa the fallback. Every entry keeps
        // FontOption's default text size of 30, which createTextPaint converts from dp to pixels.
        ArrayList<FontOption> fonts = new ArrayList<>();
        fonts.add(new FontOption("Comfortaa", "fonts/Comfortaa.ttf"));
        fonts.add(new FontOption("Acme", "fonts/Acme.ttf"));
        fonts.add(new FontOption("Aladin", "fonts/Aladin.ttf"));
        fonts.add(new FontOption("Aldrich", "fonts/Aldrich.ttf"));
        fonts.add(new FontOption("Amaranth", "fonts/Amaranth.ttf"));
        fonts.add(new FontOption("Anton", "fonts/Anton.ttf"));
        fonts.add(new FontOption("Audiowide", "fonts/Audiowide.ttf"));
        fonts.add(new FontOption("Bariol", "fonts/Bariol.ttf"));
        fonts.add(new FontOption("BerkshireSwash", "fonts/BerkshireSwash.ttf"));
        fonts.add(new FontOption("Boogaloo", "fonts/Boogaloo.ttf"));
        fonts.add(new FontOption("BreeSerif", "fonts/BreeSerif.ttf"));
        fonts.add(new FontOption("BubblegumSans", "fonts/BubblegumSans.ttf"));
        fonts.add(new FontOption("ConcertOne", "fonts/ConcertOne.ttf"));
        fonts.add(new FontOption("ContrailOne", "fonts/ContrailOne.ttf"));
        fonts.add(new FontOption("CreteRound", "fonts/CreteRound.ttf"));
        fonts.add(new FontOption("FjallaOne", "fonts/FjallaOne.ttf"));
        fonts.add(new FontOption("FrancoisOne", "fonts/FrancoisOne.ttf"));
        fonts.add(new FontOption("FredokaOne", "fonts/FredokaOne.ttf"));
        fonts.add(new FontOption("FugazOne", "fonts/FugazOne.ttf"));
        fonts.add(new FontOption("Homenaje", "fonts/Homenaje.ttf"));
        fonts.add(new FontOption("JockeyOne", "fonts/JockeyOne.ttf"));
        fonts.add(new FontOption("JosefinSans", "fonts/JosefinSans.ttf"));
        fonts.add(new FontOption("KronaOne", "fonts/KronaOne.ttf"));
        fonts.add(new FontOption("LilitaOne", "fonts/LilitaOne.ttf"));
        fonts.add(new FontOption("LuckiestGuy", "fonts/LuckiestGuy.ttf"));
        fonts.add(new FontOption("OleoScript", "fonts/OleoScript.ttf"));
        fonts.add(new FontOption("OleoScriptSwashCaps", "fonts/OleoScriptSwashCaps.ttf"));
        fonts.add(new FontOption("Orbitron-Bold", "fonts/Orbitron-Bold.ttf"));
        fonts.add(new FontOption("Orbitron", "fonts/Orbitron.ttf"));
        fonts.add(new FontOption("PatuaOne", "fonts/PatuaOne.ttf"));
        fonts.add(new FontOption("Righteous", "fonts/Righteous.ttf"));
        fonts.add(new FontOption("RussoOne", "fonts/RussoOne.ttf"));
        fonts.add(new FontOption("SquadaOne", "fonts/SquadaOne.ttf"));
        fonts.add(new FontOption("Staatliches", "fonts/Staatliches.ttf"));
        fonts.add(new FontOption("Viga", "fonts/Viga.ttf"));
        fonts.add(new FontOption("Voltaire", "fonts/Voltaire.ttf"));
        fonts.add(new FontOption("Wallpoet", "fonts/Wallpoet.ttf"));
        return fonts;
    }

    /**
     * Get size options for list
     */
    public static ArrayList<SizeItem> getSizeOptions() {
        // The renderer reads the "size" preference with a default of 1, so the second entry is
        // used until another is picked. It applies SizeItem.textSize in sp to the text views and
        // SizeItem.logoSize in pixels as the logo's width and height, shrinking the latter when
        // few text lines are shown.
        ArrayList<SizeItem> sizeOptions = new ArrayList<>();
        sizeOptions.add(new SizeItem("S", 10, 100));
        sizeOptions.add(new SizeItem("M", 20, 200));
        sizeOptions.add(new SizeItem("L", 30, 300));
        sizeOptions.add(new SizeItem("XL", 40, 400));
        return sizeOptions;
    }
}
