/* Stand-in for the MM SMS billing SDK's native part: an empty library, so that hssgcnet's static block loads it. */
