package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** Replacement for MagicIndicator's IPagerTitleView (not served): a tab's title view. */
public interface IPagerTitleView {
}
