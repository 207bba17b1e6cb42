package net.jalvatec.services;

/**
 * Waits, then has the notification service check the version again, so the check repeats while
 * the service lives.
 */
class NotificationWorker implements Runnable {
    private static final long INTERVAL_MS = 60 * 60 * 1000;
    private final NotificationService service;

    NotificationWorker(NotificationService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(INTERVAL_MS);
        } catch (InterruptedException e) {
            return;
        }
        service.checkAppVersion();
    }
}
