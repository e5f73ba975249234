/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.domain.PackagingFormat. */
package com.drateria.sdk.model.domain;

public enum PackagingFormat {
    FULL
}
