// Stand-in for blaze3d's Window.
package com.mojang.blaze3d.platform;

public record Window(int getScreenWidth, int getScreenHeight, int getGuiScale) {
}
