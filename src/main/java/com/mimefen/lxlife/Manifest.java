/*
 * Holds custom permission name strings, each built on the app package name, as constants that
 * other code can reference instead of literals.
 */
package com.mimefen.lxlife;

public final class Manifest
{
  public static final class permission
  {
    public static final String C2D_MESSAGE = "com.mimefen.lxlife.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.mimefen.lxlife.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.mimefen.lxlife.permission.MIPUSH_RECEIVE";
    public static final String WECHAT_LOGIN = "com.mimefen.lxlife.permission.WECHAT_LOGIN";
  }
}
