/*
 * Abstract base for chat room bar controllers: it extends ViewController and holds the room type,
 * user role and room id. Each constructor chains to the one with fewer arguments and then sets its
 * own fields, so roomId stays null unless the four-argument constructor is used.
 */
package com.elnedex.yuebaobao.nim.chatroom.friends.controller;

import android.content.Context;

import com.elnedex.yuebaobao.nim.chatroom.friends.ViewController;

public abstract class BaseChatRoomBar<T> extends ViewController<T> {
    protected int roomType;
    protected int userRole;
    /**房间id*/
    protected String roomId;


    public BaseChatRoomBar(Context context, int roomType) {
        super(context);
        this.roomType = roomType;
    }


    public BaseChatRoomBar(Context context, int roomType, int userRole) {
        this(context, roomType);
        this.roomType = roomType;
        this.userRole = userRole;
    }

    public BaseChatRoomBar(Context context, int roomType, int userRole, String roomId) {
        this(context, roomType, userRole);
        this.roomType = roomType;
        this.userRole = userRole;
        this.roomId = roomId;
    }

}
