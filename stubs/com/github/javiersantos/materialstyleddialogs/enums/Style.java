/* Replacement for MaterialStyledDialogs' Style (javiersantos, not served): where the header shows. */
package com.github.javiersantos.materialstyleddialogs.enums;

public enum Style {
	HEADER_WITH_ICON, HEADER_WITH_TITLE
}
