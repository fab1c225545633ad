/*
 * Keeps the data source fixed at construction and the output parser set later through li.a.
 */
package com.yandex.mobile.ads.impl;

final class lg implements li {
    final gd dataSource;
    fz outputParser;

    lg(final gd dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final void a(final fz outputParser) {
        this.outputParser = outputParser;
    }
}
