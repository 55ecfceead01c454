/*
 * Defines the dotted permission name for each command as a string constant, with the same suffixes
 * as the keys in the command config file.
 */
package com.oblarex.mod.config;

/**
 * Permission node names for the mod's commands.
 *
 * Naming convention: k1perks.<feature>
 */
public final class Permissions {

    // ── Feature nodes ─────────────────────────────────────────────────────
    public static final String NICK          = "k1perks.nick";
    public static final String NICK_RESET    = "k1perks.nickreset";
    public static final String NICK_ADMIN    = "k1perks.nicka";
    public static final String HAT           = "k1perks.hat";
    public static final String SIT           = "k1perks.sit";
    public static final String SPEED         = "k1perks.speed";
    public static final String FLY_SPEED     = "k1perks.flyspeed";
    public static final String GLOW          = "k1perks.glow";
    public static final String TRAIL         = "k1perks.trail";
    public static final String CHAT_COLOR    = "k1perks.chatcolor";

    /**
     * The private constructor means the class only holds constants and cannot be instantiated.
     */
    private Permissions() {}
}
