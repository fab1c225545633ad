/*
 * Keeps the data source fixed at construction and the output parser set later through lj.a.
 */
package com.yandex.mobile.ads.impl;

final class lh implements lj {
    final gd dataSource;
    fz outputParser;

    lh(final gd dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final void a(final fz outputParser) {
        this.outputParser = outputParser;
    }
}
