package com.priretia.main.activity

//是否显示新手引导
const val IS_SHOW_GUIDE = "is_show_guide"
