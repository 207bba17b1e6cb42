package net.jalvatec.tasks;

import android.app.IntentService;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.jalvatec.models.ApiDto;
import net.jalvatec.models.Notification;
import net.jalvatec.services.NotificationService;
import net.jalvatec.webservices.RestCommand;

/**
 * Asks the routed web server for the notification of this app version (action "getNotification",
 * the key/value pairs given to execute) and hands it, or null when there is none, to the notification
 * service that started it.
 */
public class VersionCheckTask extends RestCommand {
    private final IntentService service;

    public VersionCheckTask(IntentService service) {
        super(service);
        this.service = service;
    }

    public void execute(String... keyValues) {
        invokeMethod(service, "getNotification", keyValues);
    }

    @Override
    protected void onResponseSuccess(String response) {
        ApiDto<Notification> dto = new Gson().fromJson(response, new TypeToken<ApiDto<Notification>>() {
        }.getType());
        List<Notification> notifications = dto.getData();
        ((NotificationService) service).showNotification(
                notifications == null || notifications.isEmpty() ? null : notifications.get(0));
    }

    @Override
    protected void onResponseError() {
    }
}
