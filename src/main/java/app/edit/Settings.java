package app.edit;

// A tool's settings; nothing in the program reads one, so it has no members.
public class Settings {
}
