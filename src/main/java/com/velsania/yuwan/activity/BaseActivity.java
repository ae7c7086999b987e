/*
 * Empty abstract base that adds nothing to AppCompatActivity's behaviour.
 */
package com.velsania.yuwan.activity;

import android.support.v7.app.AppCompatActivity;

abstract public class BaseActivity extends AppCompatActivity
{
}
