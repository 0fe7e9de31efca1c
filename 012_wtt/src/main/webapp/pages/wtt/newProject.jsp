<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>NewProjectAction: success</title></head>
<body><h1>NewProjectAction: success</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
