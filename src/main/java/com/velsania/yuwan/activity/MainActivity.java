/*
 * Declares a toolbar screen that adds nothing to its superclass.
 */
package com.velsania.yuwan.activity;

public class MainActivity extends ToolbarActivity {
}
