/*
 * Parses server replies. A pull parser walks XML text to build lists of episodes, programs and
 * users or to read a state code, and link strings are split into Link objects.
 * updateFavoritesInMemoryAndDB runs both list parsers on one favorites reply and pushes the
 * results into memory and the local database.
 */
package net.jalvatec.webservices;

import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import net.jalvatec.TW;
import net.jalvatec.Utils;
import net.jalvatec.db.DataBaseHandler;
import net.jalvatec.models.Link;
import net.jalvatec.models.Program;
import net.jalvatec.models.ProgramEpisode;
import net.jalvatec.models.User;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ServiceUtils {
	
    /**
     * StringTokenizer treats SEPERATOR_LINK as a set of characters, so any * separates and empty
     * pieces are skipped. Each piece splits at its first colon: hd:u1**sd:u2 gives Link(hd, u1)
     * and Link(sd, u2), a:b:c gives Link(a, b:c), and a piece with no colon gives Link(piece).
     */
    private static List<Link> getLinksFromKeyValues(String keyValues) {
        StringTokenizer tokenizer = new StringTokenizer(keyValues, SEPERATOR_LINK);
        List<Link> links =  new ArrayList<Link>();

        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            int indexOfColone = token.indexOf(":");
            if (indexOfColone == -1)
                links.add(new Link(token));
            else
                links.add(new Link(token.substring(0, indexOfColone), token.substring(indexOfColone+1)));
        }
        return links;
    }
	/**
	 * Each <episode> start tag creates a new ProgramEpisode, its child tags fill fields through
	 * nextText, and its end tag appends it to the list. Child tags outside an episode are ignored.
	 */
	public  static List<Object> getProgramEpisodeListFromXML(String programEpisodes) throws IOException, XmlPullParserException {
    	XmlPullParser parser = Xml.newPullParser();
    	parser.setInput(new StringReader(programEpisodes));
    	int eventType = parser.getEventType();
    	ProgramEpisode programEpisode = null;
    	// only tags inside an <episode> element are read
    	boolean inEpisode = false;
    	List<Object> episodes = new ArrayList<Object>();
    	while (eventType != XmlPullParser.END_DOCUMENT){
    		switch (eventType){
    		case XmlPullParser.START_DOCUMENT:
    			break;
    			case XmlPullParser.START_TAG:
    				String name = parser.getName();
    				if (name.equals("episode")){
    					programEpisode = new ProgramEpisode();
    					inEpisode = true;
    				} else if (name.equals("ID") && inEpisode){
    					// Unparseable text in ID, ProgramID, IsProgramSingleton or Rate throws
    					// NumberFormatException out of the method. The fields further down catch
    					// that exception instead.
    					programEpisode.ID = Long.parseLong(parser.nextText());
    				} else if ((name.equals("ProgramID") && inEpisode)){
    					// ProgramID, ProgramTitle, IsProgramSingleton and ChannelID are written
    					// into the episode's nested program object.
    					programEpisode.program.ID = Long.parseLong(parser.nextText());
    				} else if ((name.equals("Title") && inEpisode)){
    					programEpisode.Title = parser.nextText();
    				} else if ((name.equals("ProgramTitle") && inEpisode)){
    					programEpisode.program.Title = parser.nextText();
    				} else if ((name.equals("ShowTime") && inEpisode)){
    					programEpisode.ShowTime = parser.nextText();
    				} else if ((name.equals("DurationMins") && inEpisode)){
    					programEpisode.DurationMins = parser.nextText();
    				} else if ((name.equals("Description") && inEpisode)){
    					// nextText throws XmlPullParserException when the element holds child
    					// elements instead of text. That exception is swallowed here, so the
    					// description keeps its earlier value.
    					try {
    						programEpisode.Description = parser.nextText();
    					}catch (XmlPullParserException e){
    					}
    				} else if ((name.equals("PicturePath") && inEpisode)){
    					programEpisode.PicturePath = parser.nextText();
    				} else if ((name.equals("IsProgramSingleton") && inEpisode)){
    					programEpisode.program.IsSingleton = Integer.parseInt(parser.nextText());
    				} else if ((name.equals("Rate") && inEpisode)){
    					programEpisode.Rate = Float.parseFloat(parser.nextText());
    				} else if ((name.equals("VodLink") && inEpisode)){
    					programEpisode.VodLinks = ServiceUtils.getLinksFromKeyValues(parser.nextText());
    				} else if ((name.equals("FileSize") && inEpisode)){
                        try {
                            // The number is multiplied by 1024*1024 and truncated, so 1.5 gives
                            // 1572864. Unparseable text gives 0.
                            programEpisode.FileSize = (long)(Double.parseDouble(parser.nextText())*1024*1024);
                        } catch (NumberFormatException t) {
                            programEpisode.FileSize = 0;
                        }
                    } else if ((name.equals("DownloadLinks") && inEpisode)){
                        try {
                            // setupDownloadLinks runs only after the parsed links are assigned.
                            programEpisode.DownloadLinks = (ServiceUtils.getLinksFromKeyValues(parser.nextText()));
                            programEpisode.setupDownloadLinks();
                        } catch (NumberFormatException t) {
                            t.printStackTrace();
                        }
                    } else if ((name.equals("ChannelID") && inEpisode)){
                        try {
                            programEpisode.program.ChannelID = Long.parseLong(parser.nextText());
                        } catch (NumberFormatException t) {
                            t.printStackTrace();
                        }
                    } else if ((name.equals("HasVideo") && inEpisode)){
                        try {
                            programEpisode.HasVideo = Integer.parseInt(parser.nextText());
                        } catch (NumberFormatException t) {
                            t.printStackTrace();
                        }
                    } else if ((name.equals("LargePicturePath") && inEpisode)){
                        programEpisode.LargePicturePath = parser.nextText();
                    } else if ((name.equals("UserRate") && inEpisode)){
                        try {
                            programEpisode.UserRate = Integer.parseInt(parser.nextText());
                        } catch (NumberFormatException t) {
                            t.printStackTrace();
                        }
                    } else if ((name.equals("ViewCount") && inEpisode)){
                        try {
                            programEpisode.ViewCount = Long.parseLong(parser.nextText());
                        } catch (NumberFormatException e) {
                        }
                    }



                    break;
                case XmlPullParser.END_TAG:
                name = parser.getName();
                // Only the closing episode tag adds the object, so each episode is added once with
                // every field read up to that point.
                if (name.equals("episode")){
                    episodes.add(programEpisode);
                    inEpisode = false;
                }
                break;
                
            }
            // nextText already leaves the parser on the child's end tag, so next() moves past it.
            eventType = parser.next();
        }
        return episodes;    	
    }
	/**
	 * Follows the same start-tag, end-tag pattern as the episode parser, keyed on <program>. Bad
	 * numbers in ID, IsSingleton, ChannelID, Rate and UserRate are caught, and the field keeps its
	 * default.
	 */
	public  static List<Object> getProgramListFromXML(String programeEpisodes) throws IOException, XmlPullParserException {
    	XmlPullParser parser = Xml.newPullParser();
    	parser.setInput(new StringReader(programeEpisodes));
    	int eventType = parser.getEventType();
    	Program program = null;
    	// only tags inside a <program> element are read
    	boolean inProgram = false;
    	List<Object> programs = new ArrayList<Object>();
    	while (eventType != XmlPullParser.END_DOCUMENT){
    		switch (eventType){
    		case XmlPullParser.START_DOCUMENT:
    			break;
    			case XmlPullParser.START_TAG:
    				String name = parser.getName();
    				if (name.equals("program")){
    				    program = new Program();
    				    inProgram = true;
    				} else if (name.equals("ID") && inProgram){
    				    try {
                            program.ID = Long.parseLong(parser.nextText());
                        } catch (NumberFormatException t) {
                            t.printStackTrace();
                        }
    				} else if ((name.equals("Title") && inProgram)){
    				    program.Title = parser.nextText();
    				} else if ((name.equals("PicturePath") && inProgram)){
    				    program.PicturePath = parser.nextText();
    				} else if ((name.equals("IsSingleton") && inProgram)){
    				    try {
                            program.IsSingleton = Integer.parseInt(parser.nextText());
                        } catch (NumberFormatException t) {
                            t.printStackTrace();
                        }
    				} else if ((name.equals("ChannelID") && inProgram)){
    				    try {
                            program.ChannelID = Long.parseLong(parser.nextText());
                        } catch (NumberFormatException t) {
                            t.printStackTrace();
                        }
    				} else if (name.equals("Rate") && inProgram){
    					try {
    						program.Rate = Float.parseFloat(parser.nextText());
    					} catch (NumberFormatException t) {
    						t.printStackTrace();
    					}
    				} else if (name.equals("UserRate") && inProgram){
                        try {
                            program.UserRate = Integer.parseInt(parser.nextText());
                        } catch (NumberFormatException t) {
                        }
                    }
                    
                    break;
                case XmlPullParser.END_TAG:
                name = parser.getName();
                // Each closing program tag appends the program built since its opening tag.
                if (name.equals("program")){
                		programs.add(program);
                		inProgram = false;
                }
                break;
                
            }
            eventType = parser.next();
        }
        return programs;
    	
    }
	
	/**
	 * Returns the value of the last State element, or -1 when there is none. Non-numeric text
	 * throws NumberFormatException.
	 */
	public static int getStateResultFromXML(String v) throws IOException, XmlPullParserException {

    	XmlPullParser parser = Xml.newPullParser();
    	parser.setInput(new StringReader(v));
    	int eventType = parser.getEventType();
        int state = -1;
        while (eventType != XmlPullParser.END_DOCUMENT){
            if (eventType == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (name.equals("State")) {
                    state = Integer.parseInt(parser.nextText());
                }
            }
    		eventType = parser.next();
    	}
        return state;

    }
	
	/**
	 * No flag limits matching to inside a user element. Child tags anywhere fill the most recently
	 * created User, and each </user> appends it.
	 */
	public static List<User> getUserListFromXML(String serviceResponse) throws IOException, XmlPullParserException {
    	XmlPullParser parser = Xml.newPullParser();
    	parser.setInput(new StringReader(serviceResponse));
    	int eventType = parser.getEventType();
    	User user = null;
    	List<User> users = new ArrayList<User>();
    	
    	while (eventType != XmlPullParser.END_DOCUMENT){
    		switch (eventType){
    			case XmlPullParser.START_TAG:
    				String name = parser.getName();
    				if (name.equals("user")) {
                        user = new User();
                    } else if (name.equals("Username")) {
                        user.Username = parser.nextText();
                    } else if (name.equals("ID")) {
    				    try {
                            user.ID = Long.parseLong(parser.nextText());
                        } catch (NumberFormatException t) {
                            t.printStackTrace();
                        }
    				} else if ((name.equals("FirstName"))){
    				    user.FirstName = parser.nextText();
    				} else if ((name.equals("LastName"))){
    				    user.LastName = parser.nextText();
    				} else if ((name.equals("Email"))){
    				    user.Email = parser.nextText();
    				}  else if ((name.equals("PicturePath"))){
    				    user.PicturePath = parser.nextText();
    				}  else if ((name.equals("IsDebugger"))){
    				    // True only when the text is exactly 1.
    				    user.IsDebugger = parser.nextText().equals("1");
    				}
    				
    
    				break;
    			case XmlPullParser.END_TAG:
    				name = parser.getName();
    				if (name.equals("user")){
    				    users.add(user);
    				}
    				break;
    				
    		}
    		eventType = parser.next();
    	}
    	return users;
    }
	/**
	 * Returns true only when the reply was parsed and written to both memory and the database.
	 */
	public static boolean updateFavoritesInMemoryAndDB(String response, boolean justLoadFromMemory) {
		boolean updatedList = false;
		try {
			// A reply equal to one of these four error marker strings is not parsed.
			if (!response.equals("XMLEXCEPTION") && !response.equals("IOEXCEPTION") && 
					!response.equals("RESPONSENOTSOAPPRIM") && !response.equals("EXCEPTION")) {
				// Both parsers run before any memory or database change. A parse exception caught
				// below therefore leaves both untouched and returns false.
				List<Object> headerPrograms = getProgramListFromXML(response);
				List<Object> headerProgramEpisodes = getProgramEpisodeListFromXML(response);			
				Utils.updateFavoritesInMemory(headerPrograms, headerProgramEpisodes);
				DataBaseHandler dbHandler = new DataBaseHandler(TW.context);
				dbHandler.open();
				// The two drop calls run before the two inserts, and memory is updated before any
				// database call.
				dbHandler.dropTableFavoriteProgram();
				dbHandler.dropTableFavoriteProgramEpisode();
				dbHandler.insertFavoriteProgramEpisodes(headerProgramEpisodes);
				dbHandler.insertFavoritePrograms(headerPrograms);
				dbHandler.close();
				updatedList = true;
			} else {
			    // The fallback runs only when the caller asks for it.
			    if (justLoadFromMemory)
			        Utils.loadFavoritesToMemory();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return updatedList;
	}
	/**
	 * Delimiter passed to StringTokenizer in getLinksFromKeyValues; each of its characters
	 * separates links.
	 */
	public static String SEPERATOR_LINK = "**";
}
