package com.telleria.circlehome.net;

import android.content.Context;

import com.telleria.circlehome.model.CircleDbHelper;
import com.tornevan.core.net.MultipartParam;

/**
 * Builds commands for the Circle router's local API: HTTPS to the router's address on this
 * network ("circleIpAddr" in the key/value store) unless a host is given, with the parameters, if
 * any, sent as a multipart POST.
 */
public final class CommandFactory {

    private static final CommandFactory INSTANCE = new CommandFactory();

    private CommandFactory() {
    }

    public static CommandFactory getInstance() {
        return INSTANCE;
    }

    public com.tornevan.core.net.HttpCommand createCommand(Context context, String path) {
        return createCommand(context, path, null, (MultipartParam[]) null);
    }

    public com.tornevan.core.net.HttpCommand createCommand(Context context, String path, MultipartParam[] params) {
        return createCommand(context, path, null, params);
    }

    public com.tornevan.core.net.HttpCommand createCommand(Context context, String path, String host,
                                                          MultipartParam[] params) {
        String hostAddr = host;
        if (hostAddr == null || hostAddr.isEmpty()) {
            hostAddr = CircleDbHelper.instance(context).getValue("circleIpAddr");
        }
        HttpCommand command = new HttpCommand();
        com.tornevan.core.net.HttpCommand.Builder builder = new com.tornevan.core.net.HttpCommand.Builder();
        builder.setCommand(path);
        command.setHostAddr(hostAddr);
        command.enableSSL(true);
        command.setUrl(builder.getCommandStr());
        if (params != null && params.length > 0) {
            for (MultipartParam param : params) {
                builder.addPostParam(param);
            }
            command.setPostStr(builder.getPostStr(true), true);
        }
        return command;
    }
}
