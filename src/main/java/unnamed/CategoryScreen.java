/*
 * One screen class serves the midlet's main category menu, sub-category menu, help list, billing
 * list and option menu, and picks its behaviour from midlet.activeScreen rather than from the
 * instance. The constructor loads the header, film-reel and per-item base images, using the big
 * versions when BitmapFont2.sizeMode is 2. It then sets colours and fonts, adds the options, and
 * sets soft-key labels and icons from the sub type. keyPressed passes each key to ChoiceScreen
 * first. It then maps digits 1-9 to item positions and soft or fire keys to the highlighted item.
 * It acts by recording state on the midlet, starting a connection, or switching screens.
 */
package unnamed;

import com.drareto.movieZone.MZMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class CategoryScreen extends ChoiceScreen {

	public MZMidlet midlet;
	public int itemCount = 0;
	/**
	 * Static, and each constructor rebuilds it. Every entry points to the same base image, and the
	 * first is null when extraSubOption is set. If the image fails to load, the first allocation
	 * remains with every entry null.
	 */
	public static Image baseImages[] = null;
	
	/**
	 * Besides labelling the soft keys, the lowercased labels are passed as command names to
	 * AppState.instance.handleCommand on the billing screen, so changing their text changes the
	 * command sent.
	 */
	public String leftLabel="";
	public String rightLabel="";

	/**
	 * 0-based item last acted on. Digit keys set it to the digit minus 1 even when no action
	 * follows.
	 */
	public int selectedIndex;
	/**
	 * Keeps the help or option entry picked. It becomes -1 when an option-menu key picks nothing.
	 */
	public int chosenIndex;
	public int accentColor;

	public CategoryScreen(MZMidlet midlet,String title, String options[], boolean extraSubOption) {

		this(midlet,title, options, 1, extraSubOption);
	}
	
	public CategoryScreen(MZMidlet midlet, String title, String options[], int subType) {

		this(midlet,title, options, subType, false);
	}
	
  private CategoryScreen(MZMidlet midlet, String title, String options[], int subType, boolean extraSubOption) {
    super(title, extraSubOption);
    int color = 16744640;
	int archorColor = 5439488;

	// Cleared first so that a failed load leaves it null; load errors are ignored.
	midlet.titleImage = null;
	
	try{
		if(BitmapFont2.sizeMode == 2)
			midlet.titleImage = Image.createImage("/header_big.png");		
		else
			midlet.titleImage = Image.createImage("/header.png");		
	}catch(Exception e){
	}
	
	// The film-reel images live on the midlet and load only once across all screens. reelImgWdth
	// is set only when the left image loads.
	if(midlet.filmReelImgL==null)
	{
		try{
			midlet.filmReelImgL = Image.createImage("/filmReel_left.png");
			

			MZMidlet.reelImgWdth = midlet.filmReelImgL.getWidth();
			
		}catch(Exception e){
		}
	}
	if(midlet.filmReelImgR==null)
	{
		try{
			midlet.filmReelImgR = Image.createImage("/filmReel_right.png");
		}catch(IOException e){
		}
	}
	
	Font	txtFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	setTopBarImage(midlet.titleImage);
	setToolbarImage(midlet.titleImage);
	
	setBorderImages(midlet.filmReelImgL,midlet.filmReelImgR);
	itemCount = options.length;
	wrapText = false;
	try {
		baseImages = new Image[itemCount];
		if(BitmapFont2.sizeMode == 2)
		{
			Image baseImage = Image.createImage("/base_big.png");
			baseImages = new Image[itemCount];
		for(int i = 1; i <= itemCount; ++i)
			baseImages[i-1] = baseImage;
		}
		else
		{
			Image baseImage = Image.createImage("/base.png");
			baseImages = new Image[itemCount];
			for(int i = 1; i <= itemCount; ++i)
				baseImages[i-1] = baseImage;
		}
		
		if(extraSubOption)
    	baseImages[0] = null;
	} catch (Exception e) {}
	this.midlet = midlet;
    setColors(color, archorColor);
    if(this.midlet.backgroundImage != null)
    	this.backgroundImage = this.midlet.backgroundImage;
   
    if(txtFont != null)
    	setFonts(txtFont,txtFont,textColor);    

		setColors(0, 3932220, 3932220);
		// 16777215 is 0xFFFFFF, white.
		int white = 16777215;
		    this.accentColor = 6225920;
		    int highlightColor = 16757587;
		    int barColor = 16750080;
		    setHighlightColors(white, accentColor);
		    setColors(0, accentColor, 0);
		    setFonts(txtFont, txtFont, white, highlightColor, barColor);

    // setSubType runs after the items are added. A sub type other than 1, 2 or 3 sets no labels or
    // icons, so both labels stay empty.
    appendItems(options, baseImages);
    setSubType(subType);
    this.chosenIndex = 0;
    }

  public final void show()
  {
    this.midlet.display.setCurrent(this);
  }

  /**
   * Type 3 sets only the icons, so leftLabel and rightLabel keep their earlier values.
   */
  private void setSubType(int m)
  {
    switch (m)
    {
    case 1:
		leftLabel = "Select";
		rightLabel = "Exit";
      setSoftKeyIcons(midlet.Select, midlet.Exit);
      break;
    case 2:
		leftLabel = "Select";
		rightLabel = "Back";
      setSoftKeyIcons(midlet.Select, midlet.Back);      
      break;
    case 3:
      setSoftKeyIcons(midlet.Select, midlet.Options);
      break;
    }
  }

  /**
   * Replaces the billing command names and the icons in one call.
   */
  public final void setSoftKeys(String leftSoftkeyLabel, String rightSoftkeyLabel, Image leftSoftkeyIcon, Image rightSoftkeyIcon)
  {
	leftLabel= leftSoftkeyLabel;
	rightLabel= rightSoftkeyLabel;
	setSoftKeyIcons(leftSoftkeyIcon, rightSoftkeyIcon);
  }

  public final void keyPressed(int keyCode)
  {
    super.keyPressed(keyCode);

	    
    // Dispatches on the midlet's current screen rather than on this instance, because one class
    // serves several menus.
    switch (midlet.activeScreen)
    {
    case MZMidlet.MAIN_CATEGORY_MENU:
		if((keyCode == KEY_NUM1)||(keyCode == KEY_NUM2)||(keyCode == KEY_NUM3)||(keyCode == KEY_NUM4)||(keyCode == KEY_NUM5)||(keyCode == KEY_NUM6)||(keyCode == KEY_NUM7)||(keyCode == KEY_NUM8)||(keyCode == KEY_NUM9))
		{
			// KEY_NUM0 to KEY_NUM9 are consecutive codes, so key 3 gives 3 and item index 2.
			// categoryNo is recorded before any branch.
			int selIndx = keyCode - KEY_NUM0;
			selectedIndex = selIndx-1;
			midlet.categoryNo = selectedIndex;
			    int index=0;
					// As with the select key: with billing 1 and isUnsubscribe set, the last
					// option goes to subscription and the one before it to Help.
					if(selectedIndex+1 <= getLineCount()-1 && MZMidlet.OBJ_MIDLET.cBillingValue != 1 && MZMidlet.isUnsubscribe)
					{
						// The active screen is saved before activeScreen changes, and the old
						// label before the new one is set, so both earlier values survive the
						// connection.
						MZMidlet.SCREEN_ACTIVE_B4_CONN = MZMidlet.OBJ_MIDLET.activeScreen;
						midlet.activeScreen = MZMidlet.SUB_CATEGORY_MENU;
						midlet.IdTorequest = Integer.parseInt(midlet.categoryElementID[selectedIndex]);
						MZMidlet.OBJ_MIDLET.prev_label = MZMidlet.OBJ_MIDLET.label;
						MZMidlet.OBJ_MIDLET.label = getItemText(selectedIndex);
						// The position sent to makeConnection is 1-based.
						midlet.makeConnection(midlet.Url,selectedIndex+1,"1");
					}
					else if(selectedIndex+1 == getLineCount()-1 && MZMidlet.OBJ_MIDLET.cBillingValue == 1 && MZMidlet.isUnsubscribe)
					{
						// With five lines, billing 1 and isUnsubscribe set, key 4 lands here, keys
						// 1-3 take the branch below, and key 5 starts subscription.
						midlet.setScreen(MZMidlet.HELP_LIST);
					}
					else if(selectedIndex+1 <= getLineCount()-2 && MZMidlet.OBJ_MIDLET.cBillingValue == 1 && MZMidlet.isUnsubscribe)
					{
						MZMidlet.SCREEN_ACTIVE_B4_CONN = MZMidlet.OBJ_MIDLET.activeScreen;
						midlet.activeScreen = MZMidlet.SUB_CATEGORY_MENU;
						midlet.IdTorequest = Integer.parseInt(midlet.categoryElementID[selectedIndex]);
						MZMidlet.OBJ_MIDLET.prev_label = MZMidlet.OBJ_MIDLET.label;
						MZMidlet.OBJ_MIDLET.label = getItemText(selectedIndex);
						midlet.makeConnection(midlet.Url,selectedIndex+1,"1");

					}
					else if(MZMidlet.OBJ_MIDLET.cBillingValue == 1 && MZMidlet.isUnsubscribe)
					{
						MZMidlet.OBJ_MIDLET.activeScreen = MZMidlet.BILLING_SCREEN;
						AppState.Subscribe();				
					}
				
					else
					{
								
								// With five lines and isUnsubscribe false, keys 1-4 open
								// categories, key 5 opens Help, and keys 6-9 match neither branch
								// and do nothing.
								selectedIndex=midlet.categoryNo;
								midlet.categoryNo = selectedIndex;
								if(selectedIndex+1==getLineCount())
								{
									midlet.setScreen(MZMidlet.HELP_LIST);
								}
								else if(selectedIndex>-1 && selectedIndex<=getLineCount()-2)
								{
									MZMidlet.SCREEN_ACTIVE_B4_CONN = MZMidlet.OBJ_MIDLET.activeScreen;
									midlet.activeScreen = MZMidlet.SUB_CATEGORY_MENU;
									midlet.IdTorequest = Integer.parseInt(midlet.categoryElementID[selectedIndex]);
									MZMidlet.OBJ_MIDLET.prev_label = MZMidlet.OBJ_MIDLET.label;
									MZMidlet.OBJ_MIDLET.label = getItemText(selectedIndex);
									midlet.makeConnection(midlet.Url,selectedIndex+1,"1");
								}
					}
		}
		if (keyCode == MZMidlet.LEFTSOFTKEY || keyCode == MZMidlet.FIREKEY) {
			
			// The Help and billing checks come first and return, so only the remaining items reach
			// the connection code.
			selectedIndex = getSelectedItem();
			midlet.categoryNo = selectedIndex;
		
			// With five lines and not both billing 1 and isUnsubscribe, item 4 opens Help and
			// items 0-3 open their category.
			if(selectedIndex+1==getLineCount() && (MZMidlet.OBJ_MIDLET.cBillingValue != 1 || !MZMidlet.isUnsubscribe))
			{
				midlet.setScreen(MZMidlet.HELP_LIST);
				return;
			}else if(selectedIndex+1==getLineCount() && MZMidlet.OBJ_MIDLET.cBillingValue == 1 && MZMidlet.isUnsubscribe)
			{
				MZMidlet.OBJ_MIDLET.activeScreen = MZMidlet.BILLING_SCREEN;
				AppState.Subscribe();		
				return;
			}
			else if(selectedIndex+1==getLineCount()-1 && MZMidlet.OBJ_MIDLET.cBillingValue == 1 && MZMidlet.isUnsubscribe)
			{
				midlet.setScreen(MZMidlet.HELP_LIST);
				return;
			}
			MZMidlet.SCREEN_ACTIVE_B4_CONN = MZMidlet.OBJ_MIDLET.activeScreen;
			midlet.activeScreen = MZMidlet.SUB_CATEGORY_MENU;
			// A value that fails to parse is printed and IdTorequest keeps its previous value, but
			// the connection still starts.
			try
			{
				midlet.IdTorequest = Integer.parseInt(midlet.categoryElementID[selectedIndex]);			
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			
			MZMidlet.OBJ_MIDLET.prev_label = MZMidlet.OBJ_MIDLET.label;
			MZMidlet.OBJ_MIDLET.label = getItemText(selectedIndex);
			midlet.makeConnection(midlet.Url,selectedIndex+1,"1");
			return;
		} else if (keyCode == MZMidlet.RIGHTSOFTKEY) {
			midlet.setScreen(MZMidlet.OPTION_MENU_SCREEN);
			return;
		}
    	break;

	case MZMidlet.SUB_CATEGORY_MENU:
			if((keyCode == KEY_NUM1)||(keyCode == KEY_NUM2)||(keyCode == KEY_NUM3)||(keyCode == KEY_NUM4)||(keyCode == KEY_NUM5)||(keyCode == KEY_NUM6)||(keyCode == KEY_NUM7)||(keyCode == KEY_NUM8)||(keyCode == KEY_NUM9))
			{
				int selIndx=keyCode - KEY_NUM0;
				selectedIndex=selIndx-1;
				// A digit up to the line count opens that item's data screen; a higher digit does
				// nothing.
				if(selectedIndex+1<=getLineCount())
				{
					midlet.subCategoryNo = selectedIndex;
					MZMidlet.SCREEN_ACTIVE_B4_CONN = MZMidlet.OBJ_MIDLET.activeScreen;
					midlet.activeScreen = MZMidlet.DATA_SCREEN;
					MZMidlet.OBJ_MIDLET.prev_label = MZMidlet.OBJ_MIDLET.label;
					MZMidlet.OBJ_MIDLET.label = getItemText(selectedIndex);
					// makeConnection builds sno from subCategoryNo, not from this number.
					midlet.makeConnection(midlet.Url,selectedIndex,"1");
				}
			}
			if(keyCode == MZMidlet.RIGHTSOFTKEY)
			{
				// Going back resets subCategoryNo to 0 before returning to the main menu.
				midlet.subCategoryNo =0;
				midlet.setScreen(MZMidlet.MAIN_CATEGORY_MENU);
				return;
			}
			if(keyCode == MZMidlet.LEFTSOFTKEY || keyCode == MZMidlet.FIREKEY)
			{
				
				selectedIndex = getSelectedItem();
				midlet.subCategoryNo = selectedIndex;
					MZMidlet.SCREEN_ACTIVE_B4_CONN = MZMidlet.OBJ_MIDLET.activeScreen;
					midlet.activeScreen = MZMidlet.DATA_SCREEN;
					MZMidlet.OBJ_MIDLET.prev_label = MZMidlet.OBJ_MIDLET.label;
					MZMidlet.OBJ_MIDLET.label = getItemText(selectedIndex);
					System.out.println(MZMidlet.OBJ_MIDLET.prev_label+"*********"+MZMidlet.OBJ_MIDLET.label);
					midlet.makeConnection(midlet.Url,selectedIndex+1,"1");
					return;
			}
			
			break;
	case MZMidlet.HELP_LIST:
		if((keyCode == KEY_NUM1)||(keyCode == KEY_NUM2)||(keyCode == KEY_NUM3)||(keyCode == KEY_NUM4)||(keyCode == KEY_NUM5)||(keyCode == KEY_NUM6)||(keyCode == KEY_NUM7)||(keyCode == KEY_NUM8)||(keyCode == KEY_NUM9))
		{
			int selIndx=keyCode - KEY_NUM0;
			selectedIndex=selIndx-1;
			// Digits beyond the list are ignored. As in the selection branch below, activeScreen
			// is set before setScreen.
			if(selectedIndex+1<=getLineCount())
			{
				chosenIndex = selectedIndex;
				midlet.activeScreen = MZMidlet.HELP_TEXT;
				midlet.setScreen(MZMidlet.HELP_TEXT);
			}
		}
		if(keyCode == MZMidlet.RIGHTSOFTKEY)
		{			
			midlet.setScreen(MZMidlet.MAIN_CATEGORY_MENU);
			return;
		}
		if (keyCode == MZMidlet.LEFTSOFTKEY || keyCode == MZMidlet.FIREKEY) 
		{
			
			selectedIndex = getSelectedItem();
			
			chosenIndex=selectedIndex;
			midlet.activeScreen = MZMidlet.HELP_TEXT;
			midlet.setScreen(MZMidlet.HELP_TEXT);
		}
      break;
    case MZMidlet.BILLING_SCREEN:
		if((keyCode == KEY_NUM1)||(keyCode == KEY_NUM2)||(keyCode == KEY_NUM3)||(keyCode == KEY_NUM4)||(keyCode == KEY_NUM5)||(keyCode == KEY_NUM6)||(keyCode == KEY_NUM7)||(keyCode == KEY_NUM8)||(keyCode == KEY_NUM9))
		{
			int selIndx=keyCode - KEY_NUM0;
			selectedIndex=selIndx-1;
			// The digit path cannot pick the last line: with four lines, keys 1-3 send the left
			// command and key 4 does nothing.
			if(selectedIndex<getLineCount()-1)
			{
				AppState.instance.handleCommand(leftLabel.toLowerCase(), selectedIndex);
			}
		}
	    // The right key sends rightLabel together with whatever selectedIndex the last digit or
	    // selection left behind.
	    if (keyCode == MZMidlet.RIGHTSOFTKEY) 
	      AppState.instance.handleCommand(rightLabel.toLowerCase(), selectedIndex);
		else
	if (keyCode == MZMidlet.LEFTSOFTKEY || keyCode == MZMidlet.FIREKEY) {
			
			// Reads the index from ScreenManager.messageScreen rather than from this list, and
			// lowers it by one when that screen's zeroBased flag is set.
			selectedIndex = ScreenManager.messageScreen.getSelectedItem();
			
			if(ScreenManager.messageScreen.zeroBased)selectedIndex--;
			
			AppState.instance.handleCommand(leftLabel.toLowerCase(), selectedIndex);
		}
			    	break;

    case MZMidlet.OPTION_MENU_SCREEN:
	  
				// Letter keys and 0 choose nothing.
				if((keyCode == 114)||(keyCode == 116)||(keyCode == 121)||(keyCode == 102)||(keyCode == 103)||(keyCode == 104)||(keyCode == 118)||(keyCode == 98)||(keyCode == 110)||(keyCode == KEY_NUM0)||(keyCode == KEY_NUM1)||(keyCode == KEY_NUM2)||(keyCode == KEY_NUM3)||(keyCode == KEY_NUM4)||(keyCode == KEY_NUM5)||(keyCode == KEY_NUM6)||(keyCode == KEY_NUM7)||(keyCode == KEY_NUM8)||(keyCode == KEY_NUM9)||(keyCode == MZMidlet.LEFTSOFTKEY)||(keyCode == MZMidlet.FIREKEY))//option
				{
					
					// Digits give the digit minus 1, and the selection keys give the highlighted
					// item. The -1 from the else branch matches no case below but still overwrites
					// chosenIndex.
					if((keyCode == KEY_NUM1)||(keyCode == KEY_NUM2)||(keyCode == KEY_NUM3)||(keyCode == KEY_NUM4)||(keyCode == KEY_NUM5)||(keyCode == KEY_NUM6)||(keyCode == KEY_NUM7)||(keyCode == KEY_NUM8)||(keyCode == KEY_NUM9))
					{
						int temp = keyCode - KEY_NUM0;
						 selectedIndex =temp-1;
						
					}
					else if(keyCode == MZMidlet.LEFTSOFTKEY || keyCode == MZMidlet.FIREKEY)
					{
						

						selectedIndex = getSelectedItem();
								
					}
					else
						selectedIndex = -1;
					chosenIndex=selectedIndex;
					switch(selectedIndex)
					{
						// Item 0 loads resources for the current language and shows a new
						// LanguageScreen with the same header, film reels and Select/Back icons.
						// Item 1 exits the midlet.
						case 0:
							midlet.loadRes(Language.language);
							LanguageScreen screen = new LanguageScreen("Change Language",midlet);
							screen.setTopBarImage(midlet.titleImage);
							screen.setToolbarImage(midlet.titleImage);
							screen.setBorderImages(midlet.filmReelImgL,midlet.filmReelImgR);
							screen.setSoftKeyIcons(midlet.Select,midlet.Back);
							screen.loadLanguages(Language.language);
							midlet.display.setCurrent(screen);
							break;
						case 1:
							midlet.exitMidlet();
							break;
					}
					
					


				}
				 // Checked separately from the block above, so in this menu the right key always
				 // returns to the main menu.
				 if (keyCode == MZMidlet.RIGHTSOFTKEY) 
				{
					midlet.setScreen(MZMidlet.MAIN_CATEGORY_MENU);						
				}
            	break;
    }
  }
}
