package cn.net.zalvotia.moudleRenmeren.adapter

/** The module's name for the shared pager adapter of fragments with optional titles. */
typealias BaseViewPagerAdapter = app.renmeren.listener.TabPagerAdapter
