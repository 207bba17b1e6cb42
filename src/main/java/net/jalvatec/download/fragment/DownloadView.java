package net.jalvatec.download.fragment;

/** The downloads screen as its presenter and list see it. */
public interface DownloadView {
    void showList();

    void removeItem(int adapterPosition);

    void showEmptyState();

    /** Forgets the picked row. */
    void resetState();
}
