package com.yandex.mobile.ads.impl;

final class lh implements lj {
    final gd a;
    fz b;

    lh(final gd dataSource) {
        this.a = dataSource;
    }

    @Override
    public final void a(final fz outputParser) {
        this.b = outputParser;
    }
}
