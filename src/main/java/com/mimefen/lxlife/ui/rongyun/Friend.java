package com.mimefen.lxlife.ui.rongyun;

import java.io.Serializable;

/**
 * 融云好友: an IM friend entry. The follow list keeps a list of these for the chat screens; no
 * member of it is read yet.
 */
public class Friend implements Serializable {
}
