/*
 * Implements both lm overloads by wrapping the data source in a new object, attaching the output
 * parser, then returning that object.
 */
package com.yandex.mobile.ads.impl;

final class ll implements lm {
    @Override
    public final lj a(final gd dataSource, final fz outputParser,
            final fr template, final lt ad) {
        lj parser = new lh(dataSource);
        parser.a(outputParser);
        return parser;
    }

    @Override
    public final li a(final gd dataSource, final fz outputParser,
            final lu settings, final gc offset, final lt ad) {
        // This overload follows the same steps and differs only in the type it builds and returns.
        lg parser = new lg(dataSource);
        parser.a(outputParser);
        return parser;
    }
}
