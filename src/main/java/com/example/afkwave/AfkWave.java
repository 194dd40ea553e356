/*
 * Common entry point that logs one startup message and exposes the mod id and logger the client
 * code uses.
 */
package com.example.afkwave;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AfkWave implements ModInitializer {
    public static final String MOD_ID = "afkwave";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("AfkWave initialized.");
    }
}
