package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** Replacement for MagicIndicator's IPagerIndicator (not served): the view under the selected tab. */
public interface IPagerIndicator {
}
