/*
 * Hosts GoodHallFragment in fl_goodHallFragment and configures it from the launching Intent's
 * category id, category name and optional GoodsHallPageBean. Callers build that Intent with one of
 * the two createIntent factories, which write the same private extra keys that getIntentData
 * reads. onCreate must read the extras before initView, because the fragment is created from them.
 * Tapping the search field opens SearchMainActivity.
 */
package com.meldetra.huinongbao.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.meldetra.huinongbao.R
import com.meldetra.huinongbao.base.BaseActivity
import com.meldetra.huinongbao.common.activity.SearchMainActivity
import com.meldetra.huinongbao.home.model.bean.GoodsHallPageBean
import com.meldetra.huinongbao.home.view.fragment.GoodHallFragment

class GoodHallActivity : BaseActivity() {
    /**
     * Stays 0 when the Intent carries no category id.
     */
    var cateId: Long = 0
    var goodsHallPageBean: GoodsHallPageBean? = null
    var cateName: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_hall)
        getIntentData()
        initView()
    }

    /**
     * Any exception while reading the bean, such as a failed cast, is swallowed and leaves
     * goodsHallPageBean null, so the bean-less fragment factory is used.
     */
    fun getIntentData() {
        try {
            if (intent != null) {
                if (intent.hasExtra(KEY_INTENT_DATA)) {
                    if (intent.getSerializableExtra(KEY_INTENT_DATA) != null) {
                        goodsHallPageBean = intent.getSerializableExtra(KEY_INTENT_DATA) as GoodsHallPageBean
                    }
                }
            }
        } catch (e: Exception) {
        }
        // Missing extras fall back to 0 and "".
        cateId = intent.getLongExtra(KEY_CATE_ID, 0)
        cateName = intent.getStringExtra(KEY_CATE_NAME) ?: ""
    }

    fun initView() {
        findViewById<TextView>(R.id.edit_search)?.setOnClickListener {
            val intent = Intent(this, SearchMainActivity::class.java)
            intent.putExtra("index", 0)
            startActivity(intent)
        }
        var hallFragment: GoodHallFragment? = null
        // The fragment receives the bean only when one arrived in the Intent.
        hallFragment = if (goodsHallPageBean != null) {
            GoodHallFragment.createIntent(this, goodsHallPageBean!!, cateId, cateName)
        } else {
            GoodHallFragment.createIntent(this, cateId, cateName)
        }
        val fragmentManager = getSupportFragmentManager()
        // After the activity is recreated, the FragmentManager restores the earlier fragment, so
        // adding again would stack a second one. In that case the instance built above is
        // discarded.
        if (fragmentManager.findFragmentById(R.id.fl_goodHallFragment) == null) {
            val transaction = fragmentManager.beginTransaction()
            transaction.add(R.id.fl_goodHallFragment, hallFragment)
            transaction.commit()
        }
    }

    companion object {
        private const val KEY_INTENT_DATA = "data"
        private const val KEY_CATE_ID = "cate_id"
        private const val KEY_CATE_NAME = "cate_name"

        @JvmStatic
        fun createIntent(context: Context, data: GoodsHallPageBean, cateId: Long, cateName: String): Intent {
            val intent = Intent(context, GoodHallActivity::class.java)
            intent.putExtra(KEY_INTENT_DATA, data)
            intent.putExtra(KEY_CATE_ID, cateId)
            intent.putExtra(KEY_CATE_NAME, cateName)
            return intent
        }

        @JvmStatic
        fun createIntent(context: Context, cateId: Long, cateName: String): Intent {
            val intent = Intent(context, GoodHallActivity::class.java)
            intent.putExtra(KEY_CATE_ID, cateId)
            intent.putExtra(KEY_CATE_NAME, cateName)
            return intent
        }
    }
}
