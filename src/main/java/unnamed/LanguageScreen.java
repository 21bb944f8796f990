/*
 * Shows the languages as a list of images and applies the one the user picks. loadLanguages fills
 * the list, loading each image from "/<code>.png" and storing the code at the same index in
 * languageCodes, with one code optionally left out. On left soft key or fire, keyPressed stores
 * the chosen code, saves it, rebuilds the shared text renderer for it, reloads resources and the
 * header image, then opens billing or the main menu. The static hideNumbers flag is set in the
 * constructor and cleared on every exit path in keyPressed.
 */
package unnamed;

import com.drareto.lang.UnicodeToIndic;
import com.drareto.movieZone.MZMidlet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class LanguageScreen extends ChoiceScreen
{
      public MZMidlet midlet;
    /**
     * Parallel to the list items in the order loadLanguages appended them, so the selected item
     * index reads the chosen code directly.
     */
    public String[] languageCodes;
    public LanguageScreen(final String title,MZMidlet midlet)
    {
        super(title);
        // hideNumbers is static, so this affects every ChoiceScreen until keyPressed clears it.
        ChoiceScreen.hideNumbers=true;
        this.midlet=midlet;
        setColors(0xff80c0, 0x530000);
        if(this.midlet.backgroundImage!=null)
        this.backgroundImage=this.midlet.backgroundImage;
        Font font=Font.getDefaultFont();
        setFonts(font, font, 0, 0xffb353, 0xff9600);
   }
  /**
   * Returns the shared current code, which the selection branch of keyPressed overwrites.
   */
  public static String getLanguageCode(){
    return Language.language;
  }
    public final void keyPressed(int keyCode)
    {
          super.keyPressed(keyCode);
        switch(keyCode)
        {
            case MZMidlet.RIGHTSOFTKEY:
                 {
                    // A list of every language is the first-run picker, whose right key is Exit;
                    // Change Language leaves the current one out and goes back.
                    if(getLineCount()==UnicodeToIndic.languages.length)
                      midlet.exitMidlet();
                    else if(MZMidlet.OBJ_MIDLET.activeScreen==MZMidlet.BILLING_SCREEN)
                      ListNavigator.instance.goBack(); 
                    else
                      MZMidlet.OBJ_MIDLET.setScreen(MZMidlet.MAIN_CATEGORY_MENU);
                    ChoiceScreen.hideNumbers=false;
                 }
                return;

            case MZMidlet.LEFTSOFTKEY:
            case MZMidlet.FIREKEY:
                  {
                       // saveLanguage takes no argument, so Language.language is assigned before
                       // it is called.
                       Language.language = languageCodes[super.getSelectedItem()];
                      LanguageStore.saveLanguage();
                      MZMidlet.cLangID = Language.language;
                      // Replaces the shared TextScreen renderer with a font for the new code
                      // before resources are reloaded.
                      applyLanguage( languageCodes[super.getSelectedItem()]);
                      midlet.loadRes(Language.language);
                      
                       try
                            {
                               // Cleared first so the old header can be collected; if loading
                               // throws, titleImage stays null.
                               midlet.titleImage=null;
                                // sizeMode 2 picks the large header; any other value picks the
                                // normal one.
                                if(BitmapFont2.sizeMode==2)
                                 midlet.titleImage = Image.createImage("/header_big.png");
                                else
                                 midlet.titleImage = Image.createImage("/header.png");
                            }catch(Exception e)
                            {
                                e.printStackTrace();
                            }
                      // A billing value of 1 routes to billing; every other value goes to the main
                      // menu.
                      if(MZMidlet.OBJ_MIDLET.cBillingValue==1){
                      StartupCanvas.instance.showBilling(true);
                        }
                        else {
                              MZMidlet.OBJ_MIDLET.requestMainMenu();
                        }
                      ChoiceScreen.hideNumbers=false;
                 }
                 break;
                  
        }
    }

      /**
       * exception is the code to leave out, or "" to show all. With five codes and exception "hi",
       * the arrays hold four entries. If exception matches no code, the fifth write overruns the
       * array, the exception is caught and false is returned; a null argument also ends in the
       * catch and returns false.
       */
      public final boolean loadLanguages(String exception)
      {
          try
          {
              Image[] ts;
              if(exception.equals(""))
              ts =new Image[UnicodeToIndic.languages.length];
              else
                  ts =new Image[UnicodeToIndic.languages.length-1];
                  languageCodes=new String[ts.length];
              String[] str = new String[ts.length];
              int index=0;
              for (int i= 0;i<UnicodeToIndic.languages.length;i++)
              {
                  if(!exception.equals(UnicodeToIndic.languages[i]))
                            {
                          ts[index] = Image.createImage("/"+UnicodeToIndic.languages[i]+".png");
                          languageCodes[index]=UnicodeToIndic.languages[i];
                          // Items get empty text, so only the images identify each language.
                          str[index]="";
                          index++;
                            }
              }
              this.appendItems(str,ts);
              // Cleared so that TextScreen.paint draws instead of only storing its Graphics and
              // returning.
              firstPaint=false;
              return true;
          }
          catch(Exception e)
          {
              e.printStackTrace();
          }
          return false;
      }
      /**
       * Any Throwable from building the font, including running out of memory, is swallowed and
       * the previous renderer stays in place.
       */
      public static void applyLanguage(String lang)
      {
          try
          {
            TextScreen.renderer=new BitmapFont2(lang);
            System.gc(); // clean up the old data
            Runtime.getRuntime().gc();
            

          }
          catch(Throwable e)
          {
          }
      }


}
