package com.drareto.movieZone;

/**
 * STAND-IN for the ad SDK's start and end screens, which cannot be had here. It shows no ad: at
 * start it hands straight over to the MIDlet, at the end it ends the MIDlet.
 */
public class VSERV_BCI_CLASS_000 {

    private final MZMidlet midlet;

    public VSERV_BCI_CLASS_000(MZMidlet midlet) {
        this.midlet = midlet;
    }

    public void showAtStart() {
        midlet.VSERV_BCI_orgApp_Start_000();
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
