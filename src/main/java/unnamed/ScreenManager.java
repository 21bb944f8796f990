/*
 * Static helpers that build a message screen or a detail screen, load soft-key icons from "/<label
 * in lower case>.png" and make that screen current on the midlet's display. A single instance is
 * created on first use, and its two icon fields are reused on every call. listScreen and
 * messageScreen keep the screen shown most recently.
 */
package unnamed;

import com.drareto.movieZone.MZMidlet;

import javax.microedition.lcdui.Image;

public final class ScreenManager 
{
	public static ScreenManager instance;
	public static DetailScreen listScreen;
	public static CategoryScreen messageScreen;
	private Image leftIcon;
	private Image rightIcon;


	public ScreenManager() 
	{
		instance = this;
		
	}

	public static void showMessage(String title, String[] message,String aLabel,String bLabel,boolean aContinue) 
	{
		if(instance==null) instance = new ScreenManager();
		messageScreen = new CategoryScreen(MZMidlet.OBJ_MIDLET,title,message,aContinue);
        // Reset on each call so a "" label, or one whose image fails to load, shows no icon left
        // from an earlier call.
        instance.leftIcon = null;
		instance.rightIcon = null;
		try
		{
			
            // A null label throws here; the catch leaves both icons null.
            if(!aLabel.equals("")) instance.leftIcon =Image.createImage("/"+aLabel.toLowerCase()+".png");
			// If the left image throws, this load is skipped; both label strings are still passed
			// on below.
			if(!bLabel.equals("")) instance.rightIcon =Image.createImage("/"+bLabel.toLowerCase()+".png");
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		messageScreen.setSoftKeys(aLabel,bLabel,instance.leftIcon,instance.rightIcon);
		MZMidlet.OBJ_MIDLET.display.setCurrent(messageScreen);

	}

    public static void showList(String title, String message, String aLabel,String bLabel) 
	{
		if(instance==null) instance = new ScreenManager();
		listScreen = new DetailScreen(MZMidlet.OBJ_MIDLET,title);
        listScreen.showMode(1, message,null);

        instance.leftIcon = null;
		instance.rightIcon = null;
		try
		{
			
            // Same scheme as showMessage: a label "OK" loads "/ok.png".
            if(!aLabel.equals("")) instance.leftIcon =Image.createImage("/"+aLabel.toLowerCase()+".png");
			if(!bLabel.equals("")) instance.rightIcon =Image.createImage("/"+bLabel.toLowerCase()+".png");
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		listScreen.setLabels(aLabel,bLabel,instance.leftIcon,instance.rightIcon);
		MZMidlet.OBJ_MIDLET.display.setCurrent(listScreen);

	}

}
