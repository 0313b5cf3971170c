// Stand-in for the XPopup library: base type of the show/dismiss animators (this stand-in does not animate).
package com.lxj.xpopup.animator;

public abstract class PopupAnimator {
}
