package com.yandex.mobile.ads.impl;

final class lg implements li {
    final gd a;
    fz b;

    lg(final gd dataSource) {
        this.a = dataSource;
    }

    @Override
    public final void a(final fz outputParser) {
        this.b = outputParser;
    }
}
